package com.sytalin.core.iapi;

import com.sytalin.engine.iapi.QInternalModel;
import com.subx.general.core.api.value.IImageManagerClient;
import com.subx.general.core.api.value.SubxImage;
import com.subx.general.core.iapi.change.XInternalUndoManager;

import java.awt.Image;

/**
 * The open document of a model: its undo manager and the images its cells name.
 */
public class QInternalModelDocument implements IImageManagerClient
{
    QInternalModelDocument(QInternalModel model)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * The open document of the model, or null.
     */
    public static QInternalModelDocument getModelDocument(QInternalModel model)
    {
        throw new UnsupportedOperationException();
    }

    public QInternalModel getModel()
    {
        throw new UnsupportedOperationException();
    }

    public XInternalUndoManager getUndoManager()
    {
        throw new UnsupportedOperationException();
    }

    public void putImage(String name, Image image)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public SubxImage getImage(String name)
    {
        throw new UnsupportedOperationException();
    }
}
