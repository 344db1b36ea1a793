/*
 * Common contract each banner wrapper implements, so callers can place, size, refresh and query an
 * ad view without knowing its network.
 */
package com.lorvibex.fuse;

import android.view.View;

public interface AdViewIface 
{
	public void SetListener(MyAdViewListener _listener, int id);
	public View GetView();
	public int GetWidth();
	public int GetHeight();
	public Boolean Show();
	public Boolean Hide();
	public void Refresh(Boolean force);
	public void Pause();
	public void Resume();
	public void setActive(Boolean active);
	public Boolean IsReady();

}
