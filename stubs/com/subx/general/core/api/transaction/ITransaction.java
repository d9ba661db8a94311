// Stand-in for the maker's framework (com.subx): one undoable change, as javax.swing.undo keeps it.
package com.subx.general.core.api.transaction;

import javax.swing.undo.UndoableEdit;

public interface ITransaction extends UndoableEdit
{
}
