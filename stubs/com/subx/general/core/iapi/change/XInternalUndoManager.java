// Stand-in for the maker's framework (com.subx): an undo manager, on javax.swing.undo, that tells listeners of undo and redo.
package com.subx.general.core.iapi.change;

import com.subx.general.core.api.change.XUndoManager;

import javax.swing.undo.UndoManager;

public class XInternalUndoManager extends UndoManager implements XUndoManager
{
    private static final long serialVersionUID = 1L;

    public void addListener(XUndoManager.Listener listener)
    {
        throw new UnsupportedOperationException();
    }

    public void removeListener(XUndoManager.Listener listener)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public synchronized void undo()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public synchronized void redo()
    {
        throw new UnsupportedOperationException();
    }
}
