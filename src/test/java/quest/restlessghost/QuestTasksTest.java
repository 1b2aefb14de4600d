/*
 * Drives the plug-in end to end through Worlds.run. Each test passes fact lines, such as config,
 * ticks, varps, varbits, inventory, NPCs, widgets, chat and graphics events. It then checks the
 * lines that Client.act recorded and the manager's current task. Expected lines are built the way
 * act builds them: the option, then " -> ", then the target's toString, so a null option reads
 * "null". Client puts the local player at 3222, 3218 on plane 0, and rows that need another tile
 * give a player fact.
 */
package quest.restlessghost;

import static gg.normetro.quest.Worlds.printed;
import static gg.normetro.quest.Worlds.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.StandInLauncher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

class QuestTasksTest
{
	/**
	 * Builds the exact line act records for a walk, using Lombok's WorldPoint toString; for
	 * example, walk(3206, 3215, 0) gives "Walk here -> WorldPoint(x=3206, y=3215, plane=0)".
	 */
	private static String walk(int x, int y, int plane)
	{
		return "Walk here -> " + new WorldPoint(x, y, plane);
	}

	/**
	 * Each row gives the quest name for the config, one action expected among those recorded in
	 * two ticks, and the expected task. Sheep Shearer expects no task. Two pairs share a first
	 * tile: Sheep Shearer with Prince Ali Rescue, and X Marks The Spot with Pirates Treasure.
	 */
	static Stream<Arguments> questsAtTheirFirstStage()
	{
		return Stream.of(
				Arguments.of("COOKS_ASSISTANT", walk(3206, 3215, 0), "Completing Cooks Assistant"),
				Arguments.of("RESTLESS_GHOST", walk(3244, 3206, 0), "Completing Restless Ghost"),
				Arguments.of("RUNE_MYSTERIES", walk(3209, 3223, 1), "Completing Rune Mysteries"),
				Arguments.of("SHEEP_SHEARER", walk(3208, 3218, 2), null),
				Arguments.of("MISTHALIN_MYSTERY", walk(3238, 3155, 0), "Completing Misthalin Mystery"),
				Arguments.of("PRINCE_ALI_RESCUE", walk(3208, 3218, 2), "Completing Prince Ali Rescue"),
				Arguments.of("X_MARKS_THE_SPOT", walk(3216, 3411, 1), "Completing X Marks The Spot"),
				Arguments.of("PIRATES_TREASURE", walk(3216, 3411, 1), "Completing Pirates Treasure"),
				Arguments.of("ROMEO_AND_JULIET", walk(3276, 3372, 0), "Completing Romeo And Juliet"),
				Arguments.of("IMP_CATCHER", walk(3185, 3436, 0), "Completing Imp Catcher"),
				Arguments.of("WITCHS_POTION", walk(3189, 3267, 0), "Completing Witchs Potion"),
				Arguments.of("CLIENT_OF_KOUREND", walk(3232, 3296, 0), "Completing Client Of Kourend"),
				Arguments.of("DWARF_CANNON", walk(2567, 3458, 0), "Completing Dwarf Cannon"),
				Arguments.of("NATURAL_HISTORY_QUIZ", walk(1759, 4955, 0), "Completing Natural History Quiz"),
				Arguments.of("BELOW_ICE_MOUNTAIN", walk(3206, 3212, 0), "Starting Quest"));
	}

	@ParameterizedTest
	@MethodSource("questsAtTheirFirstStage")
	void questTaskTakesItsFirstStep(String quest, String action, String task) throws Exception
	{
		// No progress facts are given, so every varbit reads 0 through getVarbitValue.
		StandInLauncher launcher = run("config squirequester quest " + quest, "ticks 2");

		// Only requires the step to be among the recorded actions; the second argument prints the
		// whole list when it is missing.
		assertTrue(launcher.getClient().getActions().contains(action), launcher.getClient().getActions().toString());
		assertEquals(task, launcher.getPlugin().getManager().getCurrentTask());
	}

	@Test
	void tasksOfOtherQuestsStayIdle() throws Exception
	{
		// Sheep Shearer's first step returns false, so every task runs in each round
		StandInLauncher launcher = run("config squirequester quest SHEEP_SHEARER", "ticks 2");

		// Two ticks must give exactly two identical walks, one per tick, and nothing more.
		assertEquals(List.of(walk(3208, 3218, 2), walk(3208, 3218, 2)), launcher.getClient().getActions());
		assertNull(launcher.getPlugin().getManager().getCurrentTask());
	}

	@ParameterizedTest
	@MethodSource("finishedQuests")
	void finishedQuestLeavesItsTaskIdle(String quest, String progress) throws Exception
	{
		// Joining with newlines and splitting again turns a multi-line progress value into
		// separate facts; for example, the 14 quiz varbit lines become 14 entries between the
		// config and "ticks 2".
		StandInLauncher launcher = run(("config squirequester quest " + quest + "\n" + progress + "\nticks 2").split("\n"));

		assertEquals(List.of(), launcher.getClient().getActions());
		assertNull(launcher.getPlugin().getManager().getCurrentTask());
	}

	static Stream<Arguments> finishedQuests()
	{
		// Each row pairs a quest with progress that the test expects to leave it idle. The quiz
		// row joins "varbit N 1" for N from 3637 to 3650 inclusive, which is 14 lines, and
		// orElseThrow cannot fire because that range is never empty.
		return Stream.of(
				Arguments.of("TUTORIAL_ISLAND", "varp 281 1000"),
				Arguments.of("COOKS_ASSISTANT", "varp 29 2"),
				Arguments.of("PRINCE_ALI_RESCUE", "varp 273 110"),
				Arguments.of("X_MARKS_THE_SPOT", "varbit 8063 8"),
				Arguments.of("IMP_CATCHER", "varp 160 2"),
				Arguments.of("NATURAL_HISTORY_QUIZ",
						IntStream.rangeClosed(3637, 3650).mapToObj(varbit -> "varbit " + varbit + " 1").reduce((a, b) -> a + "\n" + b).orElseThrow()));
	}

	static Stream<Arguments> laterSteps()
	{
		WorldPoint pirate = new WorldPoint(3223, 3218, 0);
		// Inventory facts give the id, the quantity and, after the bar, the name. With all eleven
		// held, the last row expects two walks before the bartender's dialog is answered.
		String[] princeAliItems = {"inventory 1761 1 | Soft clay", "inventory 1759 3 | Wool", "inventory 1951 1 | Redberries",
				"inventory 1957 2 | Onion", "inventory 2349 1 | Bronze bar", "inventory 592 1 | Ashes", "inventory 995 5000 | Coins",
				"inventory 1929 1 | Water", "inventory 1933 1 | Flour", "inventory 954 1 | Rope", "inventory 1013 1 | Skirt"};
		// A line such as "null -> NPC Captain (8763) at ..." means act got a null option, which
		// string concatenation prints as "null". In the Misthalin rows, the player placed at 1650,
		// 4830 gives no action, while the default tile 3222, 3218 gives a walk to 1649, 4830.
		return Stream.of(
				// The witch is asked only once the ingredients are held
				Arguments.of("WITCHS_POTION", List.of(), List.of(walk(3189, 3267, 0)), "Completing Witchs Potion"),
				Arguments.of("WITCHS_POTION", List.of("inventory 1957 1 | Onion", "inventory 2146 1 | Burnt meat", "inventory 221 1 | Eye"),
						List.of(walk(2966, 3205, 0)), "Completing Witchs Potion"),
				// Dwarf Cannon travels from the boundary region, and only with the fare
				Arguments.of("DWARF_CANNON", List.of("varp 0 10", "player 2915 3227 0", "inventory 995 30 | Coins",
						"npc 8763 2915 3227 0 | Captain"), List.of("null -> NPC Captain (8763) at " + new WorldPoint(2915, 3227, 0)), null),
				Arguments.of("DWARF_CANNON", List.of("varp 0 10", "player 3013 3354 0"), List.of(walk(3013, 3354, 0)), null),
				Arguments.of("RUNE_MYSTERIES", List.of("varp 63 4"), List.of(walk(3252, 3401, 0)), "Completing Rune Mysteries"),
				// Cook's Assistant walks to the shop until its keeper is there, and buys once the shop is open
				Arguments.of("COOKS_ASSISTANT", List.of("varp 29 1", "inventory 1931 1 | Pot"), List.of(walk(3212, 3245, 0)), "Completing Cooks Assistant"),
				Arguments.of("COOKS_ASSISTANT", List.of("varp 29 1", "inventory 1931 1 | Pot", "open shop"), List.of("Buy 1 -> item 1925"),
						"Completing Cooks Assistant"),
				// Objects and NPCs that are not there are skipped, or walked towards
				Arguments.of("MISTHALIN_MYSTERY", List.of("varbit 3468 60"), List.of(), "Completing Misthalin Mystery"),
				Arguments.of("MISTHALIN_MYSTERY", List.of("varbit 3468 80", "inventory 21054 1 | Item", "player 1650 4830 0"), List.of(),
						"Completing Misthalin Mystery"),
				Arguments.of("MISTHALIN_MYSTERY", List.of("varbit 3468 80", "inventory 21054 1 | Item"), List.of(walk(1649, 4830, 0)),
						"Completing Misthalin Mystery"),
				Arguments.of("PRINCE_ALI_RESCUE", List.of("varp 273 50"), List.of(walk(3123, 3241, 0)), "Completing Prince Ali Rescue"),
				Arguments.of("TUTORIAL_ISLAND", List.of("varp 281 440"), List.of(), "Completing Tutorial Island"),
				// An open dialog is answered, and the NPC is not clicked again
				Arguments.of("PIRATES_TREASURE", List.of("varp 71 1", "inventory 952 1 | Spade", "dialog open", "npc 3645 3223 3218 0 | Pirate"),
						List.of("Invoke [NPC_CONTINUE, NPC_CONTINUE, CHAT_OPTION_ONE, PLAYER_CONTINUE] -> dialog", walk(2928, 3144, 0)),
						"Completing Pirates Treasure"),
				Arguments.of("PRINCE_ALI_RESCUE", List.of("varp 273 100", "dialog open", "npc 4285 3299 3163 0 | Npc"),
						List.of("Invoke [NPC_CONTINUE, CHAT_OPTION_ONE, PLAYER_CONTINUE, NPC_CONTINUE, PLAIN_CONTINUE, CHAT_OPTION_ONE] -> dialog"),
						"Completing Prince Ali Rescue"),
				Arguments.of("PRINCE_ALI_RESCUE", Stream.concat(Stream.of(princeAliItems), Stream.of("dialog open", "npc 1312 3223 3218 0 | Bartender")).toList(),
						List.of(walk(3208, 3218, 2), walk(3189, 3267, 0), "Invoke [NPC_CONTINUE, CHAT_OPTION_ONE, PLAYER_CONTINUE, NPC_CONTINUE] -> dialog"),
						"Completing Prince Ali Rescue"));
	}

	@ParameterizedTest
	@MethodSource("laterSteps")
	void laterStepTakesItsAction(String quest, List<String> facts, List<String> actions, String task) throws Exception
	{
		// The config and "ticks 1" come first and the row's facts follow. The recorded actions
		// must equal the row's list exactly, order included.
		StandInLauncher launcher = run(Stream.concat(Stream.of("config squirequester quest " + quest, "ticks 1"), facts.stream()).toArray(String[]::new));

		assertEquals(actions, launcher.getClient().getActions());
		assertEquals(task, launcher.getPlugin().getManager().getCurrentTask());
	}

	@Test
	void tutorialIslandTypesAValidDisplayNameOnTheNameScreen() throws Exception
	{
		// Only 558.13 carries text; the three other name-screen widgets are given with empty text.
		StandInLauncher launcher = run("config squirequester quest TUTORIAL_ISLAND", "varp 281 1",
				"widget 558 19 |", "widget 558 12 |", "widget 558 7 |", "widget 558 13 | Look up name", "ticks 2");

		// The name screen's next step reads a hidden string and fails; the loop goes on and types again
		List<String> typed = launcher.getClient().getActions();
		// matches needs the whole line to fit: "Type -> ", then six to nine lowercase letters,
		// then one to three digits, e.g. "Type -> abcdefg42". Exactly two such lines are expected
		// over the two ticks.
		assertEquals(2, typed.stream().filter(action -> action.matches("Type -> [a-z]{6,9}\\d{1,3}")).count(), typed.toString());
	}

	@Test
	void chatAndGraphicsHandlersOfTheRegisteredTasks() throws Exception
	{
		String[] piratesStage1 = {"config squirequester quest PIRATES_TREASURE", "varp 71 1", "ticks 1"};
		// Baseline: at stage 1 with no events, Pirates Treasure walks to 2928, 3144. The second
		// run adds only the events, so the empty action list there comes from them.
		assertEquals(List.of(walk(2928, 3144, 0)), run(piratesStage1).getClient().getActions());

		String[] withEvents = Stream.concat(Stream.of(piratesStage1), Stream.of("chat | Zezima wishes to trade with you.",
				"graphics 483 1619 4828", "projectile 214", "graphics 483 1600 4800")).toArray(String[]::new);
		// A one-element array lets the lambda hand the launcher out, since a Java lambda may only
		// read effectively final locals.
		StandInLauncher[] launcher = new StandInLauncher[1];
		String output = printed(() -> launcher[0] = run(withEvents));

		// Pirates Treasure stops buying once the chat blocks it; the members upgrade takes the trader's name from it
		assertEquals(List.of(), launcher[0].getClient().getActions());
		assertEquals("Z", launcher[0].getPlugin().getTrader());
		// Misthalin Mystery reads the direction from the graphic's tile, and a projectile clears it
		assertTrue(output.matches("(?s).*WEST.*null.*"), output);
	}

	@Test
	void piratesTreasureDigsUnlessTheGardenerAttacks() throws Exception
	{
		String[] stage3 = {"config squirequester quest PIRATES_TREASURE", "varp 71 3", "player 2999 3383 0",
				"inventory 952 1 | Spade", "ticks 1"};
		// With no attacker near, the Spade is used with a null option, as in "null -> Item Spade
		// (952) x1".
		assertEquals(List.of("null -> Item Spade (952) x1"), run(stage3).getClient().getActions());

		String[] attacked = Stream.concat(Stream.of(stage3), Stream.of("npc 3651 3000 3383 0 attacking | Gardener")).toArray(String[]::new);
		// The gardener stands at 3000, 3383, one tile east of the player at 2999, 3383. While
		// attacked, the task walks to 2994, 3370 and does not dig.
		assertEquals(List.of(walk(2994, 3370, 0)), run(attacked).getClient().getActions());
	}

	@Test
	void membersUpgradeAsksTheTraderFromTheChatToTrade() throws Exception
	{
		StandInLauncher launcher = run("config squirequester bond true", "varp 281 1000", "other-player 3223 3218 0 | P",
				"chat | P wishes to trade with you.", "ticks 1");

		// P stands at 3223, 3218, one tile east of the local player's starting tile. The id reads
		// -1 because every Player is built with that id, and the option is null.
		assertEquals(List.of("null -> Player P (-1) at " + new WorldPoint(3223, 3218, 0)), launcher.getClient().getActions());
		assertEquals("Upgrading to members", launcher.getPlugin().getManager().getCurrentTask());

		// A trader who is not around is not asked, and the task goes on waiting
		StandInLauncher absent = run("config squirequester bond true", "varp 281 1000", "chat | Q wishes to trade with you.", "ticks 1");
		assertEquals(List.of(), absent.getClient().getActions());
		assertEquals("Upgrading to members", absent.getPlugin().getManager().getCurrentTask());
	}

	@Test
	void naturalHistoryQuizAnswersFromItsTableAndStudiesTheNextPlaque() throws Exception
	{
		String quiz = "config squirequester quest NATURAL_HISTORY_QUIZ";
		StandInLauncher answering = run(quiz, "varbit 3688 1", "widget 533 28 | How many eyes does a lizard have?",
				"widget 533 29 | Two | Ok", "widget 533 30 | Three | Ok", "widget 533 31 | Four | Ok", "ticks 1");
		// Of the three answers, only widget 533.30, whose text is "Three", gets its Ok action;
		// Widget's toString gives the path and the quoted text.
		assertEquals(List.of("Ok -> Widget 533.30 \"Three\""), answering.getClient().getActions());

		StandInLauncher studying = run(quiz, "varbit 3688 1", "varbit 3637 1", "player 1753 4977 0",
				"object 24605 1753 4977 0 | Plaque | Study", "ticks 1");
		// With varbit 3637 set and the player on the plaque's tile at 1753, 4977, Study is
		// expected on that plaque.
		assertEquals(List.of("Study -> TileObject Plaque (24605) at " + new WorldPoint(1753, 4977, 0)), studying.getClient().getActions());

		StandInLauncher otherQuest = run("config squirequester quest COOKS_ASSISTANT", "varp 29 2", "varbit 3688 1",
				"widget 533 28 | How many eyes does a lizard have?", "ticks 1");
		// An action on interface 533 would carry "533" in its line. None may appear while the
		// configured quest is Cook's Assistant, even with the quiz widget shown.
		assertFalse(otherQuest.getClient().getActions().stream().anyMatch(action -> action.contains("533")));
	}

	@Test
	void belowIceMountainCollectsThenReportsItsProgress() throws Exception
	{
		// The output is checked, not the action list: act prints every action, so any walk would
		// show up here next to the progress line.
		String output = printed(() -> run("config squirequester quest BELOW_ICE_MOUNTAIN", "quest BELOW_ICE_MOUNTAIN 1", "ticks 1"));

		assertTrue(output.contains("Progress: 1"));
		assertFalse(output.contains("Walk here"));
	}

	@Test
	void worldAreaContainsItsBoundsOnEveryAxis()
	{
		// Both corners count as inside on x, y and plane, so the area is x 3200 to 3210 and y 3200
		// to 3205 on planes 0 and 1. Each failing point lies one step past a single bound.
		WorldArea area = new WorldArea(new WorldPoint(3200, 3200, 0), new WorldPoint(3210, 3205, 1));
		assertTrue(area.contains(new WorldPoint(3200, 3200, 0)));
		assertTrue(area.contains(new WorldPoint(3210, 3205, 1)));
		assertFalse(area.contains(new WorldPoint(3211, 3205, 1)));
		assertFalse(area.contains(new WorldPoint(3210, 3206, 0)));
		assertFalse(area.contains(new WorldPoint(3205, 3203, 2)));

		// A region's area is its 64 tiles square
		WorldArea region = new WorldArea(new WorldPoint(3200, 3200, 0).getRegionID());
		// 3200 >> 6 is 50 on both axes, so the region id is (50 << 8) | 50 = 12850, and the region
		// covers 3200 to 3263 on x and y; 3264 already lies in the next region.
		assertTrue(region.contains(new WorldPoint(3263, 3263, 0)));
		assertFalse(region.contains(new WorldPoint(3264, 3200, 0)));
		assertFalse(region.contains(new WorldPoint(3200, 3264, 0)));
	}
}
