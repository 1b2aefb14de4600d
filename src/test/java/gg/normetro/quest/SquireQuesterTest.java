/*
 * Runs the whole plug-in through StandInLauncher, which takes setup lines such as config values,
 * varps, NPCs, inventory items, chat and ticks, and records the menu actions the client receives.
 * Worlds.run builds and runs such a launcher from those lines. Worlds.printed returns the text
 * produced while its block runs, and the tests search that text.
 */
package gg.normetro.quest;

import static gg.normetro.quest.Worlds.printed;
import static gg.normetro.quest.Worlds.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.quest.overlay.QuesterInfoBox;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import net.runelite.api.GraphicsObject;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.events.ConfigButtonClicked;
import net.runelite.api.events.GraphicsObjectCreated;
import net.runelite.client.plugins.StandInLauncher;

import org.junit.jupiter.api.Test;

class SquireQuesterTest
{
	/**
	 * The action Cook's Assistant takes at stage 0, a walk to this tile. The first test expects it
	 * once per round.
	 */
	private static final String COOK_STAGE_0 = "Walk here -> WorldPoint(x=3206, y=3215, plane=0)";

	@Test
	void startAddsTheOverlayAndRunsTheLoopStopRemovesItAndEndsTheLoop() throws Exception
	{
		StandInLauncher launcher = new StandInLauncher(List.of("config squirequester quest COOKS_ASSISTANT"));
		launcher.start();
		launcher.tick(2);
		assertTrue(launcher.getOverlayManager().getOverlays().get(0) instanceof QuesterInfoBox);
		// Two ticks give two rounds, and each produces the same walk.
		assertEquals(List.of(COOK_STAGE_0, COOK_STAGE_0), launcher.getClient().getActions());

		launcher.stop();
		launcher.tick(2);
		assertTrue(launcher.getOverlayManager().getOverlays().isEmpty());
		// Ticks after stop add no actions, which shows the loop thread has ended.
		assertEquals(2, launcher.getClient().getActions().size());
	}

	@Test
	void registeredTasksReceiveEventsOnlyWhileThePluginRuns() throws Exception
	{
		StandInLauncher launcher = new StandInLauncher(List.of());
		// Misthalin Mystery prints the direction that a graphic on this tile shows
		GraphicsObjectCreated west = new GraphicsObjectCreated(new GraphicsObject(483, new LocalPoint(1619, 4828)));

		// Before start, the task that reacts to this graphic is not on the event bus, so nothing
		// is printed.
		assertFalse(printed(() -> launcher.getEventBus().post(west)).contains("WEST"));
		launcher.start();
		assertTrue(printed(() -> launcher.getEventBus().post(west)).contains("WEST"));
		launcher.stop();
		// After stop, the task has been unregistered, so posting the event prints nothing again.
		assertFalse(printed(() -> launcher.getEventBus().post(west)).contains("WEST"));
	}

	@Test
	void overlayShowsTheCurrentTask() throws Exception
	{
		StandInLauncher launcher = run("config squirequester quest COOKS_ASSISTANT", "ticks 1");

		// After one round, the overlay's third line shows the acting task's TaskDesc name.
		assertEquals(List.of("", "", "Completing Cooks Assistant"), launcher.getOverlayText());
	}

	@Test
	void configValuesFromTheConfigManagerSteerTheTasks() throws Exception
	{
		// Tutorial stage 670 with a guide NPC and a Bond in the inventory. With the default
		// config, the Tutorial Island task takes the round.
		String[] tutorialStage670 = {"varp 281 670", "npc 3308 3100 3100 0 | Guide", "hint-npc 3308",
				"inventory 13192 1 | Bond", "ticks 1"};
		StandInLauncher defaults = run(tutorialStage670);
		assertEquals("Completing Tutorial Island", defaults.getPlugin().getManager().getCurrentTask());

		// Setting bond and ironman to true first lets the members-upgrade task act instead, and
		// its one action uses the Bond.
		StandInLauncher upgraded = run(Stream.concat(Stream.of("config squirequester bond true",
				"config squirequester ironman true"), Arrays.stream(tutorialStage670)).toArray(String[]::new));
		assertEquals("Upgrading to members", upgraded.getPlugin().getManager().getCurrentTask());
		assertEquals(List.of("null -> Item Bond (13192) x1"), upgraded.getClient().getActions());
	}

	@Test
	void chatMessageTriggersTheChatStepOfCooksAssistant() throws Exception
	{
		// Varp 29 at 1, with a pot and a bucket, puts Cook's Assistant mid-quest. The chat line
		// sets the plug-in's chat flag, and the round walks to a different tile.
		StandInLauncher launcher = run("config squirequester quest COOKS_ASSISTANT", "varp 29 1",
				"inventory 1931 1 | Pot", "inventory 1925 1 | Bucket", "chat | Hello", "ticks 1");

		assertTrue(launcher.getPlugin().isChatTriggered());
		assertEquals(List.of("Walk here -> WorldPoint(x=3166, y=3305, plane=0)"), launcher.getClient().getActions());
	}

	@Test
	void configButtonHandlerActsOnlyOnItsGroupAndFailsOnTheHiddenKeyText() throws Exception
	{
		StandInLauncher launcher = new StandInLauncher(List.of());
		// Standard error is swapped for a buffer so the handler's trace can be searched, and the
		// finally block restores it even when an assertion fails.
		PrintStream original = System.err;
		ByteArrayOutputStream errors = new ByteArrayOutputStream();
		System.setErr(new PrintStream(errors, true));
		try
		{
			launcher.start();
			// A click from another group leaves no trace that mentions the handler.
			launcher.getEventBus().post(new ConfigButtonClicked("other", "button"));
			assertFalse(errors.toString().contains("onConfigButtonClicked"));
			launcher.getEventBus().post(new ConfigButtonClicked("", "button"));
			assertTrue(errors.toString().contains("onConfigButtonClicked"));
		}
		finally
		{
			launcher.stop();
			System.setErr(original);
		}
	}

	@Test
	void eachProcessedMenuActionIsPrinted() throws Exception
	{
		// The first round's walk is printed as a processed menu action, with its option and
		// target.
		String output = printed(() -> run("config squirequester quest COOKS_ASSISTANT", "ticks 1"));

		assertTrue(output.contains("MenuActionProcessed(option=Walk here, target=WorldPoint(x=3206, y=3215, plane=0))"));
	}
}
