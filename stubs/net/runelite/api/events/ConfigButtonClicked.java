// Stand-in for the game client's API: a button of a plug-in's config panel was clicked.
package net.runelite.api.events;

import lombok.Value;

@Value
public class ConfigButtonClicked
{
	String group;
	String key;
}
