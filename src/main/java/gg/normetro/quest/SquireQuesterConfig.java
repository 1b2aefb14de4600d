/*
 * Settings in the "squirequester" group that the tasks read on every run, so a change takes effect
 * from the next round. quest chooses which quest task acts and defaults to Tutorial Island, while
 * bond and ironman both start off.
 */
package gg.normetro.quest;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

import quest.restlessghost.Quest2;

@ConfigGroup("squirequester")
public interface SquireQuesterConfig extends Config
{
	@ConfigItem(
			keyName = "quest",
			name = "Quest",
			description = "The quest that the tasks work on"
	)
	default Quest2 quest()
	{
		return Quest2.TUTORIAL_ISLAND;
	}

	@ConfigItem(
			keyName = "bond",
			name = "Bond",
			description = "Upgrade the account to members"
	)
	default boolean bond()
	{
		return false;
	}

	@ConfigItem(
			keyName = "ironman",
			name = "Ironman",
			description = "Leave Tutorial Island's ironman choice to the player"
	)
	default boolean ironman()
	{
		return false;
	}
}
