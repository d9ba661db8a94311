// Stand-in for the maker's framework (com.subx): an undo manager, on javax.swing.undo, that tells listeners of undo and redo.
package com.subx.general.core.iapi.change;

import com.subx.general.core.api.change.XUndoManager;
import com.subx.general.core.api.transaction.ITransaction;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEdit;

public class XInternalUndoManager extends UndoManager implements XUndoManager
{
    private static final long serialVersionUID = 1L;

    private final List<XUndoManager.Listener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(XUndoManager.Listener listener)
    {
        listeners.add(listener);
    }

    public void removeListener(XUndoManager.Listener listener)
    {
        listeners.remove(listener);
    }

    @Override
    public synchronized void undo()
    {
        ITransaction transaction = asTransaction(editToBeUndone());
        super.undo();
        listeners.forEach(l -> l.undoManagerDidUndo(this, transaction));
    }

    @Override
    public synchronized void redo()
    {
        ITransaction transaction = asTransaction(editToBeRedone());
        super.redo();
        listeners.forEach(l -> l.undoManagerDidRedo(this, transaction));
    }

    private static ITransaction asTransaction(UndoableEdit edit)
    {
        return edit instanceof ITransaction t ? t : null;
    }
}
