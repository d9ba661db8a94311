package com.sytalin.core.iapi;

import com.sytalin.engine.iapi.QInternalModel;

/**
 * The running application: the documents open in it.
 */
public class QInternalModelDocumentApplication
{
    public static final Factory cFactory = new Factory();

    public static class Factory
    {
        /**
         * The running application.
         */
        public QInternalModelDocumentApplication getInstance()
        {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Opens a document for the model, or hands back the one already open.
     */
    public QInternalModelDocument openDocument(QInternalModel model)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * The open document of the model, or null.
     */
    public QInternalModelDocument getDocumentForModel(QInternalModel model)
    {
        throw new UnsupportedOperationException();
    }
}
