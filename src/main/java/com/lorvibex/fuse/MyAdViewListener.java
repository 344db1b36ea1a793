/*
 * Callbacks through which ad views report, by id, failed or returned ads.
 */
package com.lorvibex.fuse;

public interface MyAdViewListener 
{
    public void AdFailed(int id);
    public void AdReturned(int id);
}
