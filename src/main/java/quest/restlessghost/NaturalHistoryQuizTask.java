/*
 * Acts only while Natural History Quiz is the configured quest and some display's varbit is not
 * yet 1. Each round makes one move: if the quiz-started varbit is 0 it talks to Orlando Smith;
 * otherwise, if the question widget is shown, it clicks the stored answer; otherwise it walks to
 * or studies the first unfinished display's plaque. All state is read fresh from varbits and
 * widgets each round, and nothing is kept between rounds, so after a restart the task picks up
 * where the game says it is.
 */
package quest.restlessghost;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.quest.SquireQuesterConfig;

import java.util.List;
import java.util.Map;

import net.runelite.api.DialogOption;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Widgets;
import net.unethicalite.client.Static;

@TaskDesc(name = "Completing Natural History Quiz")
public class NaturalHistoryQuizTask extends Task
{
	// Set once Orlando Smith has handed out the quiz
	private static final int QUIZ_STARTED_VARBIT = 3688;

	// Orlando Smith's spot in the museum's basement
	private static final WorldPoint ORLANDO_SMITH = new WorldPoint(1759, 4955, 0);

	// The quiz screen: the question, then its three answers
	private static final int QUIZ_GROUP = 533;
	private static final int QUESTION_CHILD = 28;
	private static final int[] ANSWER_CHILDREN = {29, 30, 31};

	// Each display's varbit, 1 once its quiz is done, and the tile of its plaque
	private enum Display
	{
		/**
		 * The order here is the order in which displays are worked through, because run takes the
		 * first one that is not done.
		 */
		LIZARDS(3637, 1742, 4977),
		TORTOISES(3638, 1753, 4977),
		DRAGONS(3639, 1768, 4977),
		WYVERNS(3640, 1778, 4977),
		SNAILS(3641, 1776, 4962),
		SNAKES(3642, 1783, 4962),
		SEA_SLUGS(3643, 1781, 4958),
		MONKEYS(3644, 1774, 4958),
		KALPHITES(3645, 1761, 4938),
		TERRORBIRDS(3646, 1755, 4940),
		PENGUINS(3647, 1742, 4957),
		MOLES(3648, 1735, 4959),
		CAMELS(3649, 1737, 4943),
		LEECHES(3650, 1745, 4947);

		private final int varbit;
		private final WorldPoint plaque;

		Display(int varbit, int x, int y)
		{
			this.varbit = varbit;
			this.plaque = new WorldPoint(x, y, 0);
		}

		/**
		 * Any value other than 1, including 0, counts as not done.
		 */
		private boolean isDone()
		{
			return Static.getClient().getVarbitValue(varbit) == 1;
		}
	}

	/**
	 * Keyed by the question widget's exact text. If a question's text differs even by punctuation,
	 * get returns null, no option is clicked, and the same question is tried again next round.
	 * Map.ofEntries rejects duplicate keys, so adding a question twice makes the class fail to
	 * initialize.
	 */
	private static final Map<String, String> ANSWERS = Map.ofEntries(
			Map.entry("How does a lizard regulate body heat?", "Sunlight"),
			Map.entry("Who discovered how to kill lizards?", "The Slayer Masters"),
			Map.entry("How many eyes does a lizard have?", "Three"),
			Map.entry("What order do lizards belong to?", "Squamata"),
			Map.entry("What happens when a lizard becomes cold?", "It becomes sleepy"),
			Map.entry("Lizard skin is made of the same substance as?", "Hair"),
			Map.entry("What is the name of the oldest tortoise ever recorded?", "Mibbiwocket"),
			Map.entry("What is a tortoise's favourite food?", "Vegetables"),
			Map.entry("Name the explorer who discovered the world's oldest tortoise.", "Admiral Bake"),
			Map.entry("How does the tortoise protect itself?", "Hard shell"),
			Map.entry("If a tortoise had twenty rings on its shell, how old would it be?", "Twenty years"),
			Map.entry("Which race breeds tortoises for battle?", "Gnomes"),
			Map.entry("What is considered a delicacy by dragons?", "Runite"),
			Map.entry("What is the best defence against a dragon's attack?", "Anti dragon-breath shield"),
			Map.entry("How long do dragons live?", "Unknown"),
			Map.entry("Which of these is not a type of dragon?", "Elemental"),
			Map.entry("What is the favoured territory of a dragon?", "Old battle sites"),
			Map.entry("Approximately how many feet tall do dragons stand?", "Twelve"),
			Map.entry("How did the wyverns die?", "Ice age"),
			Map.entry("Where have wyvern bones been found?", "Asgarnia"),
			Map.entry("Which genus does the wyvern belong to?", "Reptiles"),
			Map.entry("What are the wyverns' closest relations?", "Dragons"),
			Map.entry("What is the ambient temperature of wyvern bones?", "Below room temperature"),
			Map.entry("What is special about snail plating?", "It's resistant to acid"),
			Map.entry("How do snails move?", "Contracting and stretching"),
			Map.entry("What is snake venom adapted from?", "Stomach acid"),
			Map.entry("Aside from their noses, what do snakes use to smell?", "Tongue"),
			Map.entry("If a snake sticks its tongue out at you, what is it doing?", "Seeing how you smell"),
			Map.entry("If some snakes use venom to kill their prey, what do other snakes use?", "Constriction"),
			Map.entry("Lizards and snakes belong to the same order - what is it?", "Squamata"),
			Map.entry("Which habitat do snakes prefer?", "Anywhere"),
			Map.entry("Have we ever been threatened by sea slugs?", "Yes"),
			Map.entry("What do we think the sea slug feeds upon?", "Seaweed"),
			Map.entry("What are the two fangs presumed to be used for?", "Defense or display"),
			Map.entry("Why has the museum never examined a live sea slug?", "The researchers keep vanishing"),
			Map.entry("Which type of primates are monkeys?", "Simian"),
			Map.entry("Which have the lighter colour: Karamjan or Harmony Island monkeys?", "Harmony Island monkeys"),
			Map.entry("Monkeys love bananas. What else do they like to eat?", "Bitternuts"),
			Map.entry("Kalphites are ruled by a...?", "Pasha"),
			Map.entry("What is the lowest caste in kalphite society?", "Worker"),
			Map.entry("What are the armoured plates on a kalphite called?", "Lamellae"),
			Map.entry("Are kalphites carnivores, herbivores or omnivores?", "Carnivores"),
			Map.entry("What are kalphites assumed to have evolved from?", "Scarab beetles"),
			Map.entry("Name the prominent figure in kalphite mythology?", "Scabaras"),
			Map.entry("What is a terrorbird's preferred food?", "Anything"),
			Map.entry("Who use terrorbirds as mounts?", "Gnomes"),
			Map.entry("Where do terrorbirds get most of their water?", "Eating plants"),
			Map.entry("How many claws do terrorbirds have?", "Four"),
			Map.entry("What do terrorbirds eat to aid digestion?", "Stones"),
			Map.entry("How many teeth do terrorbirds have?", "0"),
			Map.entry("Which sense do penguins rely on when hunting?", "Sight"),
			Map.entry("Which skill seems unusual for the penguins to possess?", "Planning"),
			Map.entry("How do penguins keep warm?", "Layers of fat"),
			Map.entry("What is the preferred climate for penguins?", "Cold"),
			Map.entry("Describe the behaviour of penguins?", "Social"),
			Map.entry("When do penguins fast?", "During breeding"),
			Map.entry("What habitat do moles prefer?", "Subterranean"),
			Map.entry("Why are moles considered to be an agricultural pest?", "They dig holes"),
			Map.entry("Who discovered giant moles?", "Wyson the Gardener"),
			Map.entry("What would you call a group of young moles?", "A labour"),
			Map.entry("What is a mole's favourite food?", "Insects and other invertebrates"),
			Map.entry("Which family do moles belong to?", "The Talpidae family"),
			Map.entry("What is produced by feeding chilli to a camel?", "Toxic dung"),
			Map.entry("If an ugthanki has one, how many does a bactrian have?", "Two"),
			Map.entry("Camels: herbivore, carnivore or omnivore?", "Omnivore"),
			Map.entry("What is the usual mood for a camel?", "Annoyed"),
			Map.entry("Where would you find an ugthanki?", "Al Kharid"),
			Map.entry("Which camel byproduct is known to be very nutritious?", "Milk"),
			Map.entry("What is special about Morytanian leeches?", "They attack by jumping"),
			Map.entry("How does a leech change when it feeds?", "It doubles in size")
	);

	private final SquireQuesterConfig config;

	@Inject
	public NaturalHistoryQuizTask(SquireQuesterConfig config)
	{
		this.config = config;
	}

	@Override
	public boolean run()
	{
		// Returning false lets the manager offer the round to the next task in the list.
		if (!config.quest().equals(Quest2.NATURAL_HISTORY_QUIZ))
		{
			return false;
		}
		// Takes the first display in enum order whose varbit is not 1.
		Display next = null;
		for (Display display : Display.values())
		{
			if (!display.isDone())
			{
				next = display;
				break;
			}
		}
		// All fourteen displays are done, so there is nothing left and the task yields the round.
		if (next == null)
		{
			return false;
		}
		// While this varbit is 0 the task only talks to Orlando, and the plaques are reached only
		// after it is set.
		if (Static.getClient().getVarbitValue(QUIZ_STARTED_VARBIT) == 0)
		{
			talkToOrlando();
		}
		else if (Widgets.get(QUIZ_GROUP, QUESTION_CHILD) != null)
		{
			// The question's full text is the lookup key into ANSWERS.
			answerQuestion(Widgets.get(QUIZ_GROUP, QUESTION_CHILD).getText());
		}
		else
		{
			studyPlaque(next);
		}
		// Returns true even when this round only walked or found no matching answer, so while any
		// display remains, later tasks in the list never get a round.
		return true;
	}

	/**
	 * With a dialog open, it passes the conversation's option sequence to Dialog.invokeDialog and
	 * ends the round there. Otherwise it talks to Orlando if he can be interacted with, or walks
	 * toward his fixed tile and retries on a later round.
	 */
	private void talkToOrlando()
	{
		if (Dialog.canContinue() || Dialog.isViewingOptions())
		{
			Dialog.invokeDialog(
					DialogOption.NPC_CONTINUE,
					DialogOption.PLAYER_CONTINUE,
					DialogOption.CHAT_OPTION_ONE,
					DialogOption.NPC_CONTINUE,
					DialogOption.PLAYER_CONTINUE,
					DialogOption.NPC_CONTINUE
			);
			return;
		}
		NPC orlando = NPCs.getNearest("Orlando Smith");
		if (orlando != null && Reachable.isInteractable(orlando))
		{
			orlando.interact("Talk-to");
			// Waits up to 10 ticks for the dialog, so the next round finds it open and takes the
			// dialog branch instead of clicking Orlando again.
			sleepWhile(10, () -> !Dialog.isOpen());
		}
		else
		{
			Walker.walkTo(ORLANDO_SMITH);
		}
	}

	/**
	 * Checks the three answer slots in order and clicks the first whose text equals the stored
	 * answer, using that widget's first listed action. With no match, nothing is clicked.
	 */
	private void answerQuestion(String question)
	{
		String answer = ANSWERS.get(question);
		for (int child : ANSWER_CHILDREN)
		{
			Widget option = Widgets.get(QUIZ_GROUP, child);
			if (option != null && option.getText().equals(answer))
			{
				option.interact(option.getActions()[0]);
				return;
			}
		}
	}

	private void studyPlaque(Display display)
	{
		// Looks for a "Plaque" object on exactly the display's tile and uses only the first match.
		List<TileObject> plaques = TileObjects.getAt(display.plaque, "Plaque");
		if (!plaques.isEmpty() && Reachable.isInteractable(plaques.get(0)))
		{
			plaques.get(0).interact("Study");
		}
		else
		{
			// When the plaque is not loaded or not reachable, the task walks to its tile, and a
			// later round tries to study it.
			Walker.walkTo(display.plaque);
		}
	}
}
