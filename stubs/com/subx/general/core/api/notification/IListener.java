// Stand-in for the maker's framework (com.subx): the marker of every listener a notifier keeps.
package com.subx.general.core.api.notification;

public interface IListener
{
}
