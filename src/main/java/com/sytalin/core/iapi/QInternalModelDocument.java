/*
 * Pairs one model with its own undo manager and a table of images keyed by name. The constructor
 * is package-private, and the application's openDocument creates at most one document per model.
 * getModelDocument looks up that document and gives null when none is open. getImage wraps the
 * stored image in a new SubxImage on each call.
 */
package com.sytalin.core.iapi;

import com.sytalin.engine.iapi.QInternalModel;
import com.subx.general.core.api.value.IImageManagerClient;
import com.subx.general.core.api.value.SubxImage;
import com.subx.general.core.iapi.change.XInternalUndoManager;

import java.awt.Image;
import java.util.HashMap;
import java.util.Map;

/**
 * The open document of a model: its undo manager and the images its cells name.
 */
public class QInternalModelDocument implements IImageManagerClient
{
    private final QInternalModel model;
    private final XInternalUndoManager undoManager = new XInternalUndoManager();
    /**
     * A putImage call under an existing name replaces the earlier image.
     */
    private final Map<String, Image> images = new HashMap<>();

    QInternalModelDocument(QInternalModel model)
    {
        this.model = model;
    }

    /**
     * The open document of the model, or null.
     */
    public static QInternalModelDocument getModelDocument(QInternalModel model)
    {
        return QInternalModelDocumentApplication.cFactory.getInstance().getDocumentForModel(model);
    }

    public QInternalModel getModel()
    {
        return model;
    }

    public XInternalUndoManager getUndoManager()
    {
        return undoManager;
    }

    public void putImage(String name, Image image)
    {
        images.put(name, image);
    }

    @Override
    public SubxImage getImage(String name)
    {
        Image image = images.get(name);
        // An unknown name gives null.
        return image == null ? null : new SubxImage(image);
    }
}
