package com.sytalin.core.iapi;

import com.sytalin.engine.iapi.QInternalModel;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * The running application: the documents open in it.
 */
public class QInternalModelDocumentApplication
{
    public static final Factory cFactory = new Factory();

    private final Map<QInternalModel, QInternalModelDocument> documents = new IdentityHashMap<>();

    public static class Factory
    {
        private final QInternalModelDocumentApplication instance = new QInternalModelDocumentApplication();

        /**
         * The running application.
         */
        public QInternalModelDocumentApplication getInstance()
        {
            return instance;
        }
    }

    /**
     * Opens a document for the model, or hands back the one already open.
     */
    public QInternalModelDocument openDocument(QInternalModel model)
    {
        return documents.computeIfAbsent(model, QInternalModelDocument::new);
    }

    /**
     * The open document of the model, or null.
     */
    public QInternalModelDocument getDocumentForModel(QInternalModel model)
    {
        return documents.get(model);
    }
}
