// Stand-in for the game client's API: where on the game screen an overlay sits.
package net.runelite.client.ui.overlay;

public enum OverlayPosition
{
	TOP_LEFT
}
