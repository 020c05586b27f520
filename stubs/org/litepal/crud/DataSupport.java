// Replacement for LitePal's DataSupport (org.litepal, not served): the base class of the app's
// Album entity. No member of it is called.
package org.litepal.crud;

/**
 * Empty, unlike LitePal's DataSupport, which carries save and delete.
 */
public abstract class DataSupport {
}
