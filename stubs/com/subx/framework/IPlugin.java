// Stand-in for the maker's framework (com.subx): the plug-in contract that a host drives.
package com.subx.framework;

public interface IPlugin
{
    void start() throws Exception;

    void stop() throws Exception;

    String getId();

    /**
     * Base for plug-ins: a plug-in with nothing of its own to start or stop keeps these.
     */
    abstract class Adapter implements IPlugin
    {
        @Override
        public void start() throws Exception
        {
        }

        @Override
        public void stop() throws Exception
        {
        }
    }
}
