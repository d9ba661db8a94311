// Stand-in for the maker's framework (com.subx): an undo manager and what it tells its listeners.
package com.subx.general.core.api.change;

import com.subx.general.core.api.transaction.ITransaction;

public interface XUndoManager
{
    interface Listener
    {
        void undoManagerDidRedo(XUndoManager sender, ITransaction transaction);

        void undoManagerDidUndo(XUndoManager sender, ITransaction transaction);
    }
}
