// Stand-in for the game client's API: the overlays that the client draws.
package net.runelite.client.ui.overlay;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import lombok.Getter;

public class OverlayManager
{
	@Getter
	private final List<Overlay> overlays = new CopyOnWriteArrayList<>();

	public void add(Overlay overlay)
	{
		// An overlay that was already added is added again here; the client's manager refuses an
		// overlay that it already holds.
		overlays.add(overlay);
	}

	public void remove(Overlay overlay)
	{
		overlays.remove(overlay);
	}
}
