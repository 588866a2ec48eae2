/*
 * Stands in for LitePal's org.litepal.crud.LitePalSupport (not served): the base class that
 * entity/LocalVideoInfo extends. Nothing of it is called, so it has no members.
 */
package org.litepal.crud;

public class LitePalSupport {
}
