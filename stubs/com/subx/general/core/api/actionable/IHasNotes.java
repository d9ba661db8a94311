// Stand-in for the maker's framework (com.subx): objects that carry a note.
package com.subx.general.core.api.actionable;

import com.subx.general.core.api.property.XProperty;

public interface IHasNotes
{
    XProperty<IHasNotes, String> note = new XProperty<>("note", String.class);
}
