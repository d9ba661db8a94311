/*
 * Node cell context that also carries a descriptor string.
 */
package com.sytalin.render.api.grid;

public interface QItemDescriptorContext
    extends QNodeContext
{
    String getDescriptor();
}
