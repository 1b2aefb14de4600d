/*
 * Drives a quest forward through repeated calls to run, which reads the quest's varp value and
 * dispatches to the handler for that stage. Each handler checks the inventory, bank, dialog or
 * nearby NPCs and objects, then issues the next action: walk, interact, use an item, bank, buy or
 * answer a dialog. It relies on being called again once the game state has changed. Handlers write
 * no fields of their own, so progress is held by the inventory, the bank and the varp. Stage 0
 * first gathers a chain of items through prepareItems, where each step starts only once the
 * previous step's product is held. Every id, coordinate, count and text comes from the static
 * tables intTable and stringTable, which a static block builds before any instance exists.
 */
package quest.restlessghost;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.quest.SquireQuester;
import gg.normetro.quest.SquireQuesterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.DialogOption;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.items.Shop;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Production;

/**
 * The public entry points are the injected constructor, run and interactWithTileObject; the rest
 * are private helpers called from run.
 */
@TaskDesc(name = "Completing Prince Ali Rescue", register = true)
public class PrinceAliRescueTask extends Task
{

	Item rope;
	Item pot;
	Item knife;
	Item hammer;
	Item spade;
	Item bucket;
	Item tinderbox;
	Item needle;
	Item thread;
	Item ring;
	Item amulet;
	Item jug;
	Item cloth;
	Item flour;
	Item bowl;
	Item sack;
	Item hook;
	Item tongs;
	Item chisel;
	Item towel;

	/**
	 * All twelve steps are called on every call, but each returns early unless the item its
	 * predecessor finishes on is held and its own product is missing, so in effect they run one
	 * after another. For example, pickRedberries waits for three of intTable[68], on which
	 * makeBallsOfWool finishes, and stops once intTable[69] is held, which in turn unlocks
	 * pickOnions.
	 */
	private void prepareItems()
	{
		makeSoftClay();
		makeBallsOfWool();
		pickRedberries();
		pickOnions();
		makeBronzeBar();
		getAshes();
		withdrawCoins();
		fillBucket();
		makeFlour();
		buyRope();
		buyPinkSkirt();
		buyBeer();
	}

	private void startQuest()
	{
		// hasAllItems stays false until the whole chain from prepareItems is done, so the quest is
		// started only on a call where every gathered item is present.
		if (isFalse(hasAllItems()))
		{
			return;
		}
		NPC prince = NPCs.getNearest(intTable[7]);

		// An open dialog is answered first; an amount prompt gets intTable[6], which is 1, before
		// the option list is passed on.
		if (isTrue(Dialog.isOpen()))
		{
			if (isTrue(Dialog.isEnterInputOpen()))
			{
				Dialog.enterAmount(intTable[6]);
			}
			Dialog.invokeDialog(DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAIN_CONTINUE, DialogOption.CHAT_OPTION_ONE);
			return;
		}

		// With no dialog open, NPC intTable[7] is clicked with action stringTable[intTable[26]]
		// when interactable; otherwise the player walks to (3299, 3163, 0). The next call after
		// the conversation opens takes the dialog branch.
		if (isNotNull(prince) && isTrue(Reachable.isInteractable(prince)))
		{
			prince.interact(stringTable[intTable[26]]);
		}
		else
		{
			Walker.walkTo(new WorldPoint(intTable[8], intTable[9], intTable[0]));
		}
	}

	/**
	 * Checks the chain's products in order and returns false at the first one missing, printing a
	 * stringTable message for most. intTable[0] is 0, so "intTable[0] != 0" is false, while
	 * "intTable[6] != 0" (1) is true. Coins pass at 100 (intTable[76]), below the 5000 that
	 * withdrawCoins aims for.
	 */
	private boolean hasAllItems()
	{
		if (isTrue(lacksItem(intTable[67])))
		{
			return intTable[0] != 0;
		}

		if (isTrue(needsMoreItems(intTable[68], intTable[12], false)))
		{
			System.out.println(stringTable[intTable[27]]);
			return intTable[0] != 0;
		}

		if (isTrue(needsMoreItems(intTable[63], intTable[11], false)))
		{
			return intTable[0] != 0;
		}

		if (isTrue(lacksItem(intTable[69])))
		{
			System.out.println(stringTable[intTable[28]]);
			return intTable[0] != 0;
		}

		if (isTrue(lacksItem(intTable[70])))
		{
			System.out.println(stringTable[intTable[29]]);
			return intTable[0] != 0;
		}

		if (isTrue(lacksItem(intTable[71])))
		{
			System.out.println(stringTable[intTable[30]]);
			return intTable[0] != 0;
		}

		if (isTrue(lacksItem(intTable[72])))
		{
			System.out.println(stringTable[intTable[31]]);
			return intTable[0] != 0;
		}

		if (isTrue(lacksItem(intTable[38])))
		{
			System.out.println(stringTable[intTable[32]]);
			return intTable[0] != 0;
		}

		if (isTrue(lacksItem(intTable[73])))
		{
			System.out.println(stringTable[intTable[33]]);
			return intTable[0] != 0;
		}

		if (isTrue(needsMoreItems(intTable[74], intTable[12], false)))
		{
			System.out.println(stringTable[intTable[21]]);
			return intTable[0] != 0;
		}

		if (isTrue(lacksItem(intTable[35])))
		{
			System.out.println(stringTable[intTable[48]]);
			return intTable[0] != 0;
		}

		if (isLessThan(Inventory.getCount(true, intTable[75]), intTable[76]))
		{
			System.out.println(stringTable[intTable[49]]);
			return intTable[0] != 0;
		}

		return intTable[6] != 0;
	}

	/**
	 * Runs only once intTable[38] is held and ends when intTable[70] is in the inventory. Each
	 * call first takes a visible intTable[70] from the ground. Failing that, holding
	 * intTable[116], it acts on ground item intTable[112]. Otherwise it opens the bank and
	 * withdraws one intTable[116].
	 */
	private void getAshes()
	{
		if (isTrue(lacksItem(intTable[38])))
		{
			return;
		}

		if (isFalse(lacksItem(intTable[70])))
		{
			return;
		}

		System.out.println(stringTable[intTable[111]]);

		TileItem ashes = TileItems.getNearest(intTable[70]);
		TileItem groundItem = TileItems.getNearest(intTable[112]);
		TileObject object = TileObjects.getNearest(intTable[113]);

		if (isNotNull(ashes))
		{
			ashes.interact(stringTable[intTable[114]]);
			return;
		}

		// When object intTable[113] is near, the call pauses with sleep(5) and then still falls
		// through to the checks below.
		if (isNotNull(object))
		{
			System.out.println(stringTable[intTable[115]]);
			sleep(intTable[14]);
		}

		if (isTrue(Inventory.contains(intTable[116])))
		{
			// The ground item is used only while the object is absent. With the object present or
			// the item out of reach, the player walks to (3205, 3225, 2) instead, a point on plane
			// 2.
			if (isNotNull(groundItem) && isTrue(Reachable.isInteractable(groundItem)) && isNull(object))
			{
				groundItem.interact(stringTable[intTable[117]]);
			}
			else
			{
				Walker.walkTo(new WorldPoint(intTable[118], intTable[119], intTable[11]));
			}
			return;
		}

		// Opening the bank takes a call of its own; the withdraw happens on a later call, once
		// Bank.isOpen is true.
		if (isFalse(Bank.isOpen()))
		{
			interactWithBankChest();
			return;
		}

		if (isTrue(Bank.contains(intTable[116])))
		{
			// After one intTable[116] is withdrawn, the inventory branch above takes over on the
			// next call.
			Bank.withdraw(intTable[116], intTable[6], Bank.WithdrawMode.ITEM);
		}
		else
		{
			System.out.println(stringTable[intTable[120]]);
		}
	}

	/**
	 * Aims for 5000 coins (intTable[108]) once intTable[38] is held. It withdraws only when the
	 * bank holds at least 5000, so a bank with 4999 just prints the message and nothing is taken.
	 */
	private void withdrawCoins()
	{
		if (isTrue(lacksItem(intTable[38])))
		{
			return;
		}

		if (isFalse(lacksItem(intTable[75])) && isAtLeast(Inventory.getCount(true, intTable[75]), intTable[108]))
		{
			return;
		}

		if (isFalse(Bank.isOpen()))
		{
			interactWithBankChest();
			return;
		}

		System.out.println(stringTable[intTable[109]]);

		if (isTrue(Bank.contains(intTable[75])) && isAtLeast(Bank.getCount(true, intTable[75]), intTable[108]))
		{
			Bank.withdraw(intTable[75], intTable[108], Bank.WithdrawMode.ITEM);
			return;
		}

		System.out.println(stringTable[intTable[110]]);
	}

	/**
	 * Produces intTable[71] from an empty intTable[103]. If neither is held it takes one from the
	 * bank; then it uses it on the nearest object intTable[105], or walks to (3221, 3213, 0). It
	 * is gated on intTable[70], so it follows getAshes in the chain.
	 */
	private void fillBucket()
	{
		if (isTrue(lacksItem(intTable[70])))
		{
			return;
		}

		if (isLessThan(Inventory.getCount(true, intTable[75]), intTable[76]) && isTrue(lacksItem(intTable[70])))
		{
			return;
		}

		if (isFalse(lacksItem(intTable[71])))
		{
			return;
		}

		System.out.println(stringTable[intTable[102]]);

		// no filled item and no empty one: take the empty one from the bank
		if (isTrue(lacksItem(intTable[103])) && isTrue(lacksItem(intTable[71])))
		{
			if (isFalse(Bank.isOpen()))
			{
				interactWithBankChest();
				return;
			}
			// If the bank lacks intTable[103], the message is printed and control falls to the
			// next block, which needs intTable[103] held and so does nothing on this call.
			if (isTrue(Bank.contains(intTable[103])))
			{
				Bank.withdraw(intTable[103], intTable[6], Bank.WithdrawMode.ITEM);
				return;
			}
			else
			{
				System.out.println(stringTable[intTable[104]]);
			}
		}

		// empty one in the inventory: use it on the object
		if (isTrue(lacksItem(intTable[71])) && isFalse(lacksItem(intTable[103])))
		{
			TileObject waterSource = TileObjects.getNearest(intTable[105]);

			if (isNotNull(waterSource) && isTrue(Reachable.isInteractable(waterSource)))
			{
				Inventory.getFirst(intTable[103]).useOn(waterSource);
			}
			else
			{
				Walker.walkTo(new WorldPoint(intTable[106], intTable[107], intTable[0]));
			}
			return;
		}
	}

	/**
	 * Waits for two of intTable[63] and stops once intTable[38] is held. While holding an item
	 * whose name contains stringTable[intTable[177]], it gets intTable[122] from object
	 * intTable[123], then intTable[127] from object intTable[128], then uses both on object
	 * intTable[130]. Without that item, it withdraws one from the bank.
	 */
	private void makeBronzeBar()
	{
		if (isTrue(needsMoreItems(intTable[63], intTable[11], false)))
		{
			return;
		}

		if (isFalse(lacksItem(intTable[38])))
		{
			return;
		}

		System.out.println(stringTable[intTable[121]]);

		if (isTrue(lacksItem(intTable[38])))
		{
			if (isTrue(Inventory.contains(item -> item.getName().contains(stringTable[intTable[177]]))))
			{
				if (isTrue(lacksItem(intTable[122])))
				{
					TileObject object = TileObjects.getNearest(intTable[123]);

					if (isNotNull(object) && isTrue(Reachable.isInteractable(object)))
					{
						// While the local player shows animation intTable[2] (0x270, also one of
						// the values run waits on), the call returns without clicking again. The
						// sleep of intTable[12] after a click gives the new action time to start.
						if (isEqual(Players.getLocal().getAnimation(), intTable[2]))
						{
							return;
						}
						object.interact(stringTable[intTable[124]]);
						sleep(intTable[12]);
					}
					else
					{
						Walker.walkTo(new WorldPoint(intTable[125], intTable[126], intTable[0]));
					}
					return;
				}
				else if (isTrue(lacksItem(intTable[127])))
				{
					TileObject object = TileObjects.getNearest(intTable[128]);
					if (isNotNull(object) && isTrue(Reachable.isInteractable(object)))
					{
						object.interact(stringTable[intTable[129]]);
						sleep(intTable[12]);
					}
					else
					{
						Walker.walkTo(new WorldPoint(intTable[125], intTable[126], intTable[0]));
					}
				}
				else if (isFalse(lacksItem(intTable[127])) && isFalse(lacksItem(intTable[122])))
				{
					TileObject object = TileObjects.getNearest(intTable[130]);
					if (isNotNull(object) && isTrue(Reachable.isInteractable(object)))
					{
						// Both items are used on the same object in one call, intTable[127] first.
						// When the object is not reachable, the player walks to (3226, 3254, 0).
						Inventory.getFirst(intTable[127]).useOn(object);
						Inventory.getFirst(intTable[122]).useOn(object);
					}
					else
					{
						Walker.walkTo(new WorldPoint(intTable[131], intTable[132], intTable[0]));
					}
				}
			}
			else
			{
				if (isFalse(Bank.isOpen()))
				{
					interactWithBankChest();
				}
				else if (isTrue(Bank.contains(item -> item.getName().contains(stringTable[intTable[176]]))))
				{
					Bank.withdraw(item -> item.getName().contains(stringTable[intTable[175]]), intTable[6], Bank.WithdrawMode.ITEM);
				}
				else
				{
					System.out.println(stringTable[intTable[133]]);
				}
			}
		}
	}


	/**
	 * Starts once intTable[69] is held and clicks object intTable[135] once per call, or walks to
	 * (3189, 3267, 0), until two of intTable[63] are in the inventory.
	 */
	private void pickOnions()
	{
		if (isTrue(lacksItem(intTable[69])))
		{
			return;
		}

		if (isFalse(needsMoreItems(intTable[63], intTable[11], false)))
		{
			return;
		}

		System.out.println(stringTable[intTable[134]]);

		if (isTrue(needsMoreItems(intTable[63], intTable[11], false)))
		{
			TileObject object = TileObjects.getNearest(intTable[135]);

			if (isNotNull(object) && isTrue(Reachable.isInteractable(object)))
			{
				object.interact(stringTable[intTable[136]]);
			}
			else
			{
				Walker.walkTo(new WorldPoint(intTable[137], intTable[138], intTable[0]));
			}
		}
	}

	/**
	 * Waits for intTable[67] and ends once three of intTable[68] are held. It first makes sure
	 * intTable[140] is held, then gathers from NPCs until intTable[146] plus intTable[68] total
	 * three, then converts intTable[146] at an object found by name.
	 */
	private void makeBallsOfWool()
	{
		if (isTrue(lacksItem(intTable[67])))
		{
			return;
		}

		if (isFalse(needsMoreItems(intTable[68], intTable[12], false)))
		{
			return;
		}

		System.out.println(stringTable[intTable[139]]);

		if (isTrue(lacksItem(intTable[140])))
		{
			if (isFalse(Bank.isOpen()))
			{
				interactWithBankChest();
				return;
			}

			if (isTrue(Bank.contains(intTable[140])))
			{
				Bank.withdraw(intTable[140], intTable[6], Bank.WithdrawMode.ITEM);
				return;
			}
			else
			{
				System.out.println(stringTable[intTable[141]]);
			}
		}

		if (isFalse(lacksItem(intTable[140])) && isLessThan(countItems(), intTable[12]))
		{
			// Takes the nearest NPC whose name equals stringTable[intTable[173]] and that offers
			// action stringTable[intTable[174]]. If that NPC has id intTable[142], the check below
			// rejects it and the player walks to (3200, 3264, 0) instead.
			NPC sheep = NPCs.getNearest(npc ->
				isTrue(npc.getName().equals(stringTable[intTable[173]])) && isTrue(npc.hasAction(stringTable[intTable[174]])));

			if (isNotNull(sheep) && isTrue(Reachable.isInteractable(sheep)) && isNotEqual(sheep.getId(), intTable[142]))
			{
				sheep.interact(stringTable[intTable[143]]);
				return;
			}
			else
			{
				Walker.walkTo(new WorldPoint(intTable[144], intTable[145], intTable[0]));
			}
		}

		// Only an exact total of three enters this part: two of intTable[146] with one of
		// intTable[68] gives 3, and so does one with two.
		if (isEqual(countItems(), intTable[12]))
		{
			if (isTrue(Inventory.contains(intTable[146])))
			{
				if (isTrue(Dialog.canContinue()))
				{
					Dialog.continueSpace();
				}

				// wait while the player is still animating
				if (isNotEqual(Players.getLocal().getAnimation(), intTable[147]))
				{
					return;
				}

				TileObject spinningWheel = TileObjects.getNearest(stringTable[intTable[148]]);

				if (isNotNull(spinningWheel) && isTrue(Reachable.isInteractable(spinningWheel)))
				{
					// The object is clicked only while the production menu is closed; chooseOption
					// with stringTable[intTable[150]] is called on the same call either way.
					if (isFalse(Production.isOpen()))
					{
						spinningWheel.interact(stringTable[intTable[149]]);
					}
					String product = stringTable[intTable[150]];
					Production.chooseOption(product);
				}
				else
				{
					// This fallback point is on plane 1 (intTable[6]), while most walk targets in
					// this class use plane 0.
					Walker.walkTo(new WorldPoint(intTable[151], intTable[85], intTable[6]));
				}
			}
		}

	}

	/**
	 * The stage number run switches on; values of 110 (intTable[5]) or more count as finished.
	 */
	private int getQuestVarpValue()
	{
		return Vars.getVarp(QuestVarp.QUEST_PRINCE_ALI_RESCUE.getId());
	}

	/**
	 * Works in phases keyed on items intTable[83] and intTable[86] and on
	 * quester.isChatTriggered(). It collects intTable[86] through interactWithTileObject and acts
	 * on one object while holding both items. Once intTable[86] is gone it acts on another object.
	 * After the chat trigger it acts on a third object until intTable[72] is held.
	 */
	private void millGrain()
	{
		if (isFalse(quester.isChatTriggered()))
		{
			interactWithTileObject(intTable[86], new WorldPoint(intTable[87], intTable[88], intTable[0]),
				stringTable[intTable[56]],
				stringTable[intTable[47]]);
		}

		if (isTrue(Inventory.contains(intTable[83])) &&
			isTrue(Inventory.contains(intTable[86])))
		{
			// With no stringTable[intTable[89]] object in range, the player walks to (3164, 3306,
			// 2), a point on plane 2.
			if (isNull(TileObjects.getNearest(stringTable[intTable[89]])))
			{
				Walker.walkTo(new WorldPoint(intTable[92], intTable[93], intTable[11]));
				return;
			}
			TileObject object = TileObjects.getNearest(stringTable[intTable[90]]);
			object.interact(stringTable[intTable[91]]);
		}

		if (isTrue(Inventory.contains(intTable[83])) &&
			isFalse(Inventory.contains(intTable[86])))
		{
			if (isNotNull(TileObjects.getNearest(stringTable[intTable[94]])) && isFalse(quester.isChatTriggered()))
			{
				TileObject object = TileObjects.getNearest(stringTable[intTable[95]]);
				object.interact(stringTable[intTable[96]]);
			}
		}

		// The chat flag belongs to the shared quester and is never set in this class; once true,
		// it moves this method into its last phase.
		if (isTrue(quester.isChatTriggered()) && isFalse(Inventory.contains(intTable[72])))
		{
			TileObject object = TileObjects.getNearest(stringTable[intTable[97]]);
			if (isNotNull(object))
			{
				TileObject target = TileObjects.getNearest(stringTable[intTable[98]]);
				target.interact(stringTable[intTable[99]]);
			}
			else
			{
				Walker.walkTo(new WorldPoint(intTable[100], intTable[101], intTable[0]));
			}
		}

	}

	/**
	 * Stage 40 uses intTable[35] on NPC intTable[34] when that NPC is interactable, or else walks
	 * to (3126, 3244, 0). hasAllItems required intTable[35] before the quest was started.
	 */
	private void useRopeOnNpc()
	{
		NPC npc = NPCs.getNearest(intTable[34]);

		if (isNotNull(npc) && isTrue(Reachable.isInteractable(npc)))
		{
			Inventory.getFirst(intTable[35]).useOn(npc);
		}
		else
		{
			Walker.walkTo(new WorldPoint(intTable[36], intTable[37], intTable[0]));
		}
	}

	/**
	 * Stages 30 and 31 talk to NPC intTable[15] only while item intTable[17] is held.
	 * chatAndInteract passes the whole option list again on every call while the dialog stays
	 * open.
	 */
	private void talkWithKey()
	{
		if (isTrue(Inventory.contains(intTable[17])))
		{
			chatAndInteract(intTable[15], new WorldPoint(intTable[36], intTable[37], intTable[0]),
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.CHAT_OPTION_ONE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.PLAIN_CONTINUE_TWO,
				DialogOption.NPC_CONTINUE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.PLAIN_CONTINUE_TWO,
				DialogOption.NPC_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE);
		}
	}

	/**
	 * Last of the stage-20 calls. It is skipped while intTable[38] is held. Otherwise it talks to
	 * NPC intTable[40] near (3110, 3261, 0).
	 */
	private void talkToNpcInDraynor()
	{
		if (isTrue(Inventory.contains(intTable[38])))
		{
			return;
		}

		// already have the key print, return
		if (isTrue(Inventory.contains(intTable[39])))
		{
			System.out.println(stringTable[intTable[11]]);
			return;
		}

		chatAndInteract(intTable[40], new WorldPoint(intTable[41], intTable[42], intTable[0]),
			DialogOption.PLAYER_CONTINUE,
			DialogOption.NPC_CONTINUE,
			DialogOption.PLAYER_CONTINUE,
			DialogOption.NPC_CONTINUE,
			DialogOption.PLAYER_CONTINUE,
			DialogOption.NPC_CONTINUE,
			DialogOption.PLAYER_CONTINUE,
			DialogOption.NPC_CONTINUE,
			DialogOption.NPC_CONTINUE,
			DialogOption.PLAYER_CONTINUE,
			DialogOption.NPC_CONTINUE,
			DialogOption.PLAYER_CONTINUE,
			DialogOption.NPC_CONTINUE,
			DialogOption.NPC_CONTINUE,
			DialogOption.PLAYER_CONTINUE,
			DialogOption.NPC_CONTINUE,
			DialogOption.NPC_CONTINUE,
			DialogOption.PLAYER_CONTINUE,
			DialogOption.NPC_CONTINUE);
	}

	/**
	 * Runs only while intTable[39] is held. It talks to NPC intTable[43], the same NPC and point
	 * (3288, 3180, 0) that talkToPalaceNpc uses.
	 */
	private void deliverKeyPrint()
	{
		if (isFalse(Inventory.contains(intTable[39])))
		{
			return;
		}

		chatAndInteract(intTable[43], new WorldPoint(intTable[44], intTable[45], intTable[0]),
			DialogOption.PLAYER_CONTINUE,
			DialogOption.NPC_CONTINUE,
			DialogOption.PLAYER_CONTINUE,
			DialogOption.NPC_CONTINUE,
			DialogOption.PLAYER_CONTINUE,
			DialogOption.NPC_CONTINUE,
			DialogOption.PLAYER_CONTINUE,
			DialogOption.NPC_CONTINUE,
			DialogOption.NPC_CONTINUE,
			DialogOption.PLAYER_CONTINUE,
			DialogOption.NPC_CONTINUE,
			DialogOption.PLAYER_CONTINUE,
			DialogOption.NPC_CONTINUE,
			DialogOption.NPC_CONTINUE,
			DialogOption.PLAYER_CONTINUE,
			DialogOption.NPC_CONTINUE,
			DialogOption.NPC_CONTINUE,
			DialogOption.PLAYER_CONTINUE,
			DialogOption.NPC_CONTINUE);
	}

	/**
	 * Needs intTable[38] and intTable[46] held and intTable[39] absent. It talks to NPC
	 * intTable[34], the same NPC that useRopeOnNpc targets.
	 */
	private void handOverMaterials()
	{
		if (isFalse(Inventory.contains(intTable[38])))
		{
			return;
		}

		if (isFalse(Inventory.contains(intTable[46])))
		{
			return;
		}

		if (isTrue(Inventory.contains(intTable[39])))
		{
			return;
		}

		chatAndInteract(intTable[34], new WorldPoint(intTable[36], intTable[37], intTable[0]),
			DialogOption.PLAYER_CONTINUE,
			DialogOption.NPC_CONTINUE,
			DialogOption.CHAT_OPTION_ONE,
			DialogOption.PLAYER_CONTINUE,
			DialogOption.NPC_CONTINUE,
			DialogOption.CHAT_OPTION_ONE,
			DialogOption.PLAYER_CONTINUE,
			DialogOption.NPC_CONTINUE,
			DialogOption.PLAYER_CONTINUE,
			DialogOption.NPC_CONTINUE,
			DialogOption.NPC_CONTINUE,
			DialogOption.CHAT_OPTION_TWO,
			DialogOption.PLAYER_CONTINUE,
			DialogOption.NPC_CONTINUE,
			DialogOption.NPC_CONTINUE,
			DialogOption.CHAT_OPTION_ONE,
			DialogOption.PLAYER_CONTINUE,
			DialogOption.NPC_CONTINUE,
			DialogOption.PLAYER_CONTINUE,
			DialogOption.NPC_CONTINUE,
			DialogOption.QUEST,
			DialogOption.PLAIN_CONTINUE,
			DialogOption.CHAT_OPTION_ONE,
			DialogOption.PLAYER_CONTINUE,
			DialogOption.NPC_CONTINUE,
			DialogOption.QUEST,
			DialogOption.PLAIN_CONTINUE,
			DialogOption.PLAYER_CONTINUE,
			DialogOption.NPC_CONTINUE);
	}

	/**
	 * Needs intTable[57] and not yet intTable[46]. It opens a conversation with NPC intTable[58]
	 * using action stringTable[intTable[10]], or walks to (3086, 3259, 0) when that NPC is out of
	 * reach.
	 */
	private void obtainPaste()
	{
		if (isTrue(Inventory.contains(intTable[46])))
		{
			return;
		}

		if (isFalse(Inventory.contains(intTable[57])))
		{
			return;
		}

		System.out.println(stringTable[intTable[14]]);

		if (isTrue(Dialog.isOpen()))
		{
			Dialog.invokeDialog(DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_TWO,
				DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE,
				DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAIN_CONTINUE_TWO, DialogOption.NPC_CONTINUE, DialogOption.PLAIN_CONTINUE, DialogOption.NPC_CONTINUE);
			return;
		}

		NPC npc = NPCs.getNearest(intTable[58]);

		if (isNotNull(npc) && isTrue(Reachable.isInteractable(npc)))
		{
			npc.interact(stringTable[intTable[10]]);
		}
		else
		{
			System.out.println(stringTable[intTable[22]]);
			Walker.walkTo(new WorldPoint(intTable[59], intTable[60], intTable[0]));
		}
	}

	/**
	 * Uses intTable[61] on intTable[62] inside the inventory once both are present. getYellowDye
	 * stops as soon as intTable[61] is held, so this step follows it.
	 */
	private void dyeWig()
	{
		if (isTrue(Inventory.contains(intTable[61])) && isTrue(Inventory.contains(intTable[62])))
		{
			System.out.println(stringTable[intTable[23]]);

			Inventory.getFirst(intTable[61]).useOn(Inventory.getFirst(intTable[62]));
		}
	}

	/**
	 * Runs while intTable[62] is held and neither intTable[57] nor intTable[61] is. It uses
	 * intTable[63] on NPC intTable[58].
	 */
	private void getYellowDye()
	{
		if (isTrue(Inventory.contains(intTable[57])))
		{
			return;
		}
		if (isTrue(Inventory.contains(intTable[61])))
		{
			return;
		}
		if (isFalse(Inventory.contains(intTable[62])))
		{
			return;
		}
		// An open dialog is advanced without returning, so the same call still goes on to the NPC
		// step below.
		if (isTrue(Dialog.isOpen()))
		{
			Dialog.invokeDialog(DialogOption.PLAYER_CONTINUE, DialogOption.PLAIN_CONTINUE);
		}
		System.out.println(stringTable[intTable[24]]);

		NPC npc = NPCs.getNearest(intTable[58]);

		if (isNotNull(npc) && isTrue(Reachable.isInteractable(npc)))
		{
			if (isTrue(Inventory.contains(intTable[63])))
			{
				Inventory.getFirst(intTable[63]).useOn(npc);
			}
		}
		else
		{
			Walker.walkTo(new WorldPoint(intTable[59], intTable[60], intTable[0]));
		}
	}

	/**
	 * Opens stage 20 by talking to NPC intTable[64], which is also the shopkeeper in buyRope, near
	 * (3098, 3258, 0) until intTable[57] or intTable[62] is held.
	 */
	private void getWig()
	{
		if (isTrue(Inventory.contains(intTable[57])))
		{
			return;
		}

		if (isTrue(Inventory.contains(intTable[62])))
		{
			return;
		}

		chatAndInteract(intTable[64], new WorldPoint(intTable[65], intTable[66], intTable[0]),
			DialogOption.NPC_CONTINUE,
			DialogOption.CHAT_OPTION_ONE,
			DialogOption.PLAYER_CONTINUE,
			DialogOption.NPC_CONTINUE,
			DialogOption.CHAT_OPTION_TWO,
			DialogOption.PLAYER_CONTINUE,
			DialogOption.NPC_CONTINUE,
			DialogOption.CHAT_OPTION_ONE,
			DialogOption.PLAYER_CONTINUE,
			DialogOption.NPC_CONTINUE,
			DialogOption.QUEST,
			DialogOption.PLAIN_CONTINUE,
			DialogOption.NPC_CONTINUE,
			DialogOption.PLAYER_CONTINUE,
			DialogOption.PLAYER_CONTINUE,
			DialogOption.NPC_CONTINUE,
			DialogOption.NPC_CONTINUE,
			DialogOption.PLAYER_CONTINUE,
			DialogOption.NPC_CONTINUE);
	}

	/**
	 * Stage 10 answers an open dialog with a fixed option list. Otherwise it opens a conversation
	 * with NPC intTable[43] using action stringTable[intTable[25]].
	 */
	private void talkToPalaceNpc()
	{
		NPC npc = NPCs.getNearest(intTable[43]);

		if (isTrue(Dialog.isOpen()))
		{
			Dialog.invokeDialog(DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE);
			return;
		}

		if (isNotNull(npc) && isTrue(Reachable.isInteractable(npc)))
		{
			npc.interact(stringTable[intTable[25]]);
		}
		else
		{
			Walker.walkTo(new WorldPoint(intTable[44], intTable[45], intTable[0]));
		}
	}

	/**
	 * Starts once intTable[73] is held and stops at three of intTable[74], counted with
	 * getCount(false, ...). An amount prompt in the dialog with NPC intTable[77] is answered with
	 * 1, and the player walks to (3224, 3398, 0) when that NPC is out of reach.
	 */
	private void buyBeer()
	{
		if (isTrue(lacksItem(intTable[73])))
		{
			return;
		}

		if (isTrue(Inventory.contains(intTable[74])) && isAtLeast(Inventory.getCount(false, intTable[74]), intTable[12]))
		{
			return;
		}

		NPC npc = NPCs.getNearest(intTable[77]);

		if (isTrue(Dialog.isOpen()))
		{
			if (isTrue(Dialog.isEnterInputOpen()))
			{
				Dialog.enterAmount(intTable[6]);
			}

			Dialog.invokeDialog(DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE);
			return;
		}

		if (isNotNull(npc) && isTrue(Reachable.isInteractable(npc)))
		{
			npc.interact(stringTable[intTable[50]]);
		}
		else
		{
			Walker.walkTo(new WorldPoint(intTable[78], intTable[79], intTable[0]));
		}
	}

	/**
	 * Starts once intTable[72] is held and stops when intTable[35] is. With the shop open it buys
	 * one, and the shopkeeper interaction below is still issued on the same call.
	 */
	private void buyRope()
	{
		if (isTrue(lacksItem(intTable[72])))
		{
			return;
		}

		if (isTrue(Inventory.contains(intTable[35])))
		{
			return;
		}
		NPC shopkeeper = NPCs.getNearest(intTable[64]);

		if (isTrue(Shop.isOpen()))
		{
			Shop.buyOne(intTable[35]);
		}

		if (isNotNull(shopkeeper) && isTrue(Reachable.isInteractable(shopkeeper)))
		{
			shopkeeper.interact(stringTable[intTable[51]]);
		}
		else
		{
			Walker.walkTo(new WorldPoint(intTable[65], intTable[66], intTable[0]));
		}
	}

	/**
	 * Begins when three of intTable[68] exist. It clicks object intTable[153], or walks to (3276,
	 * 3372, 0), until intTable[69] is held.
	 */
	private void pickRedberries()
	{
		if (isTrue(needsMoreItems(intTable[68], intTable[12], false)))
		{
			return;
		}

		if (isFalse(lacksItem(intTable[69])))
		{
			return;
		}


		if (isTrue(lacksItem(intTable[69])))
		{
			System.out.println(stringTable[intTable[152]]);
			TileObject object = TileObjects.getNearest(intTable[153]);
			if (isNotNull(object) && isTrue(Reachable.isInteractable(object)))
			{
				object.interact(stringTable[intTable[154]]);
			}
			else
			{
				Walker.walkTo(new WorldPoint(intTable[155], intTable[156], intTable[0]));
			}
		}
	}

	/**
	 * First step of the chain, finished once intTable[67] is held. While holding an item whose
	 * name contains stringTable[intTable[172]], it gets intTable[157] from object intTable[158].
	 * With intTable[157] held, it fetches an intTable[103] and uses it on object intTable[105] the
	 * same way fillBucket does. Without the named item, it withdraws one from the bank.
	 */
	private void makeSoftClay()
	{
		if (isFalse(lacksItem(intTable[67])))
		{
			return;
		}

		if (isTrue(lacksItem(intTable[67])))
		{
			if (isTrue(Inventory.contains(item -> item.getName().contains(stringTable[intTable[172]]))))
			{
				if (isTrue(lacksItem(intTable[157])))
				{
					TileObject object = TileObjects.getNearest(intTable[158]);

					if (isNotNull(object) && isTrue(Reachable.isInteractable(object)))
					{
						// Same guard as in makeBronzeBar: no new click while the local player
						// shows animation intTable[2]. Otherwise the player walks to (3179, 3368,
						// 0) when the object is out of reach.
						if (isEqual(Players.getLocal().getAnimation(), intTable[2]))
						{
							return;
						}
						object.interact(stringTable[intTable[159]]);
						sleep(intTable[12]);
					}
					else
					{
						Walker.walkTo(new WorldPoint(intTable[160], intTable[161], intTable[0]));
					}
					return;
				}
				else if (isFalse(lacksItem(intTable[157])))
				{
					if (isTrue(lacksItem(intTable[103])) && isTrue(lacksItem(intTable[71])))
					{
						if (isFalse(Bank.isOpen()))
						{
							interactWithBankChest();
							return;
						}
						if (isTrue(Bank.contains(intTable[103])))
						{
							Bank.withdraw(intTable[103], intTable[6], Bank.WithdrawMode.ITEM);
							return;
						}
						else
						{
							System.out.println(stringTable[intTable[162]]);
						}
					}

					if (isTrue(lacksItem(intTable[71])) && isFalse(lacksItem(intTable[103])))
					{
						TileObject waterSource = TileObjects.getNearest(intTable[105]);

						if (isNotNull(waterSource) && isTrue(Reachable.isInteractable(waterSource)))
						{
							Inventory.getFirst(intTable[103]).useOn(waterSource);
						}
						else
						{
							Walker.walkTo(new WorldPoint(intTable[106], intTable[107], intTable[0]));
						}
						return;
					}
				}
			}
			else
			{
				if (isFalse(Bank.isOpen()))
				{
					interactWithBankChest();
					return;
				}
				else if (isTrue(Bank.contains(item -> item.getName().contains(stringTable[intTable[171]]))))
				{
					Bank.withdraw(item -> item.getName().contains(stringTable[intTable[170]]), intTable[6], Bank.WithdrawMode.ITEM);
					return;
				}
				else
				{
					System.out.println(stringTable[intTable[163]]);
				}
			}

			// Reached once intTable[71] is held and intTable[103] is not. It uses intTable[71] on
			// intTable[157], then waits through sleepWhile(5, ...) for as long as intTable[157]
			// stays in the inventory.
			if (isFalse(lacksItem(intTable[71])) && isTrue(lacksItem(intTable[103])))
			{
				System.out.println(stringTable[intTable[164]]);
				Inventory.getFirst(intTable[71]).useOn(Inventory.getFirst(intTable[157]));
				sleepWhile(intTable[14], () -> Inventory.contains(intTable[157]));
			}
		}
	}

	/**
	 * Locates the bank object on tile (3208, 3221, 2). If no object named
	 * stringTable[intTable[166]] is on that tile, the player walks to (3208, 3218, 2). Exactly one
	 * such object is clicked, or walked toward if it is not interactable, and two or more leave
	 * the call doing nothing. Callers return after this call and withdraw on a later one.
	 */
	private void interactWithBankChest()
	{
		if (!Bank.isOpen())
		{
			WorldPoint bankTile = new WorldPoint(intTable[165], intTable[106], intTable[11]);
			List<TileObject> bankObjects = TileObjects.getAt(bankTile, stringTable[intTable[166]]);

			if (isTrue(bankObjects.isEmpty()))
			{
				Walker.walkTo(new WorldPoint(intTable[165], intTable[167], intTable[11]));
				return;
			}
			if (isEqual(bankObjects.size(), intTable[6]))
			{
				if (isFalse(Reachable.isInteractable(bankObjects.get(intTable[0]))))
				{
					Walker.walkTo(new WorldPoint(intTable[165], intTable[167], intTable[11]));
					return;
				}
				bankObjects.get(intTable[0]).interact(stringTable[intTable[168]]);
			}
		}
	}

	/**
	 * Base64-decodes the input, reads it as UTF-8 text, and XORs each char with the key char at
	 * the same position modulo the key length. For example, 'A' (0x41) with key char 'B' (0x42)
	 * gives (char) 0x03. The key index starts at intTable[0], so intTable must be filled before
	 * this runs.
	 */
	private static String decodeXor(String encodedInput, String key)
	{
		String input = new String(Base64.getDecoder().decode(encodedInput.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder output = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = intTable[0];
		for (char c : input.toCharArray())
		{
			output.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}
		return String.valueOf(output);
	}


	/**
	 * The digest of the UTF-8 key becomes the secret key, and the Base64 input is decrypted and
	 * returned as UTF-8 text. Any exception is printed and null is returned, so a failed entry
	 * leaves null in its stringTable slot.
	 */
	private static String decryptAes(String encrypted, String key)
	{
		try
		{
			MessageDigest md5 = MessageDigest.getInstance("");
			byte[] hash = md5.digest(key.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec secretKey = new SecretKeySpec(hash, "");

			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, secretKey);

			byte[] decoded = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
			return new String(cipher.doFinal(decoded), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Same flow as decryptAes, except that the key is cut to the first intTable[23] = 8 digest
	 * bytes, the key length DES takes.
	 */
	private static String decryptDes(String encrypted, String key)
	{
		try
		{
			MessageDigest md5 = MessageDigest.getInstance("");
			byte[] hash = md5.digest(key.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(hash, intTable[23]), "DES");

			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, secretKey);

			byte[] decoded = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
			return new String(cipher.doFinal(decoded), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Stage 100: when isNpcBehindDoor reports true, this call is spent on the door. Otherwise it
	 * talks to NPC intTable[7] at (3299, 3163, 0), the same NPC and point that startQuest uses.
	 */
	private void chatNearPoint()
	{
		if (isTrue(isNpcBehindDoor()))
		{
			return;
		}
		chatAndInteract(intTable[7], new WorldPoint(intTable[8], intTable[9], intTable[0]),
			DialogOption.NPC_CONTINUE,
			DialogOption.CHAT_OPTION_ONE,
			DialogOption.PLAYER_CONTINUE,
			DialogOption.NPC_CONTINUE,
			DialogOption.PLAIN_CONTINUE,
			DialogOption.CHAT_OPTION_ONE);
	}

	/**
	 * Returns true when NPC intTable[15] is visible but not interactable; in that case it also
	 * uses item intTable[17] on door object intTable[16] if the door can be reached. It returns
	 * false when the NPC is absent or reachable, and both paths print a stringTable message.
	 */
	private boolean isNpcBehindDoor()
	{
		NPC npc = NPCs.getNearest(intTable[15]);

		if (isNotNull(npc) && isFalse(Reachable.isInteractable(npc)))
		{
			TileObject door = TileObjects.getNearest(intTable[16]);
			if (isNotNull(door) && isTrue(Reachable.isInteractable(door)))
			{
				Inventory.getFirst(intTable[17]).useOn(door);
			}
			System.out.println(stringTable[intTable[0]]);
			return intTable[6] != 0;
		}

		System.out.println(stringTable[intTable[6]]);
		return intTable[0] != 0;
	}

	/**
	 * First half of stage 50. Once NPC intTable[18] is interactable, nothing more is done here.
	 * Otherwise it uses item intTable[17] on door intTable[16], or walks to the seen door, or to
	 * (3123, 3241, 0) when no door is seen.
	 */
	private void openCellDoor()
	{
		NPC prince = NPCs.getNearest(intTable[18]);

		if (isNotNull(prince) && isTrue(Reachable.isInteractable(prince)))
		{
			return;
		}

		TileObject door = TileObjects.getNearest(intTable[16]);

		if (isNotNull(door) && isTrue(Reachable.isInteractable(door)))
		{
			Inventory.getFirst(intTable[17]).useOn(door);
		}
		else
		{
			Walker.walkTo(isNotNull(door) ? door.getWorldLocation() : new WorldPoint(intTable[19], intTable[20], intTable[0]));
		}
	}

	/**
	 * Second half of stage 50. It does nothing until openCellDoor has made NPC intTable[18]
	 * interactable, so one call uses the door and a later call starts the conversation.
	 */
	private void talkToCellNpc()
	{
		NPC prince = NPCs.getNearest(intTable[18]);

		if (isNull(prince) || isFalse(Reachable.isInteractable(prince)))
		{
			return;
		}

		chatAndInteract(intTable[18], new WorldPoint(intTable[19], intTable[20], intTable[0]),
			DialogOption.PLAYER_CONTINUE,
			DialogOption.NPC_CONTINUE,
			DialogOption.PLAYER_CONTINUE,
			DialogOption.NPC_CONTINUE,
			DialogOption.PLAYER_CONTINUE,
			DialogOption.NPC_CONTINUE,
			DialogOption.PLAYER_CONTINUE,
			DialogOption.NPC_CONTINUE,
			DialogOption.NPC_CONTINUE,
			DialogOption.PLAYER_CONTINUE,
			DialogOption.NPC_CONTINUE,
			DialogOption.PLAYER_CONTINUE,
			DialogOption.NPC_CONTINUE,
			DialogOption.NPC_CONTINUE,
			DialogOption.PLAYER_CONTINUE,
			DialogOption.NPC_CONTINUE,
			DialogOption.NPC_CONTINUE,
			DialogOption.PLAYER_CONTINUE,
			DialogOption.NPC_CONTINUE);
	}

	/**
	 * Guice supplies the config, which run reads to check the active quest, and the shared
	 * quester, whose chat flag millGrain reads.
	 */
	@Inject
	public PrinceAliRescueTask(SquireQuesterConfig config, SquireQuester quester)
	{
		this.config = config;
		this.quester = quester;
	}

	private final SquireQuesterConfig config;
	private final SquireQuester quester;

	/**
	 * Returns false when another quest is configured, when the player shows one of four animations
	 * (intTable[1] to intTable[4]), when the stage is 110 or more, or when the stage has no case.
	 * Otherwise it runs the stage handler and returns true.
	 */
	public boolean run()
	{
		if (isFalse(config.quest().equals(Quest2.PRINCE_ALI_RESCUE)))
		{
			return intTable[0] != 0;
		}

		int progress = getQuestVarpValue();

		if (isEqual(Players.getLocal().getAnimation(), intTable[1]) || isEqual(Players.getLocal().getAnimation(), intTable[2]) || isEqual(Players.getLocal().getAnimation(), intTable[3]) || isEqual(Players.getLocal().getAnimation(), intTable[4]))
		{
			return intTable[0] != 0;
		}

		// quest already finished
		if (isAtLeast(progress, intTable[5]))
		{
			return intTable[0] != 0;
		}

		// Prints the raw stage on every call that gets this far.
		System.out.println(progress);

		switch (progress)
		{
			// Stage 0 gathers items and tries to start the quest on the same call, with
			// sleep(intTable[6]) between the two.
			case 0:
			{
				prepareItems();
				sleep(intTable[6]);
				startQuest();
				break;
			}
			case 10:
			{
				talkToPalaceNpc();
				break;
			}
			case 20:
			{
				getWig();
				getYellowDye();
				dyeWig();
				obtainPaste();
				handOverMaterials();
				deliverKeyPrint();
				talkToNpcInDraynor();
				break;
			}
			case 30:
			{
				talkWithKey();
				break;
			}
			case 31:
			{
				talkWithKey();
				break;
			}
			case 40:
			{
				useRopeOnNpc();
				break;
			}
			case 50:
			{
				openCellDoor();
				talkToCellNpc();
				break;
			}
			case 100:
			{
				chatNearPoint();
				break;
			}
			// Stages between the listed values, such as 35 or 60, land here and the call reports
			// false.
			default:
				return intTable[0] != 0;
		}
		return intTable[6] != 0;
	}
	/**
	 * Adds the inventory counts of intTable[146] and intTable[68]. makeBallsOfWool compares this
	 * total with three to choose between gathering and processing.
	 */
	private int countItems() {
		return Inventory.getCount(intTable[146]) + Inventory.getCount(intTable[68]);
	}

	/**
	 * Starts once intTable[35] is held and stops when intTable[73] is. With the shop open it buys
	 * one, and it still interacts with shopkeeper intTable[80] on the same call, or walks to
	 * (3206, 3415, 0).
	 */
	private void buyPinkSkirt()
	{
		if (isTrue(lacksItem(intTable[35])))
		{
			return;
		}

		if (isTrue(Inventory.contains(intTable[73])))
		{
			return;
		}

		NPC shopkeeper = NPCs.getNearest(intTable[80]);

		if (isTrue(Shop.isOpen()))
		{
			Shop.buyOne(intTable[73]);
		}

		if (isNotNull(shopkeeper) && isTrue(Reachable.isInteractable(shopkeeper)))
		{
			shopkeeper.interact(stringTable[intTable[52]]);
		}
		else
		{
			Walker.walkTo(new WorldPoint(intTable[81], intTable[82], intTable[0]));
		}
	}

	/**
	 * Needs intTable[70] and intTable[67] held, waits while intTable[71] is missing, and ends once
	 * intTable[72] is held. Without intTable[83], it picks up a ground item named
	 * stringTable[intTable[54]] or walks to (3207, 3214, 0); with it, millGrain does the rest.
	 */
	private void makeFlour()
	{
		if (isTrue(lacksItem(intTable[70])))
		{
			return;
		}

		if (isTrue(lacksItem(intTable[71])) && isFalse(lacksItem(intTable[67])))
		{
			return;
		}

		if (isTrue(lacksItem(intTable[67])))
		{
			return;
		}

		if (isFalse(lacksItem(intTable[72])))
		{
			return;
		}

		System.out.println(stringTable[intTable[53]]);

		if (isTrue(lacksItem(intTable[83])))
		{
			TileItem groundItem = TileItems.getNearest(stringTable[intTable[54]]);

			if (isNotNull(groundItem) && isTrue(Reachable.isInteractable(groundItem)))
			{
				groundItem.interact(stringTable[intTable[55]]);
			}
			else
			{
				Walker.walkTo(new WorldPoint(intTable[84], intTable[85], intTable[0]));
			}
		}
		else
		{
			millGrain();
		}
	}

	/**
	 * Small boolean and null helpers used by every condition in the class; isFalse, isNotEqual,
	 * isLessThan and isNotNull negate their partners.
	 */
	private static boolean isTrue(boolean variable)
	{
		return variable;
	}

	private static boolean isFalse(boolean variable)
	{
		return !isTrue(variable);
	}

	private static boolean isEqual(int analyze, int target)
	{
		return analyze == target;
	}

	private static boolean isNotEqual(int analyze, int target)
	{
		return !isEqual(analyze, target);
	}

	private static boolean isAtLeast(int analyze, int minimum)
	{
		return analyze >= minimum;
	}

	/**
	 * isLessThan(a, m) is !(a >= m): with m = 100, 99 gives true and 100 gives false.
	 */
	private static boolean isLessThan(int analyze, int maximum)
	{
		return !isAtLeast(analyze, maximum);
	}

	private static boolean isNull(Object object)
	{
		return object == null;
	}

	private static boolean isNotNull(Object object)
	{
		return !isNull(object);
	}

	// true when the item is not in the inventory
	private boolean lacksItem(int itemId)
	{
		return isFalse(Inventory.contains(itemId));
	}

	// true when fewer than the given amount of the item are in the inventory
	private boolean needsMoreItems(int itemId, int amount, boolean stackable)
	{
		// An absent item counts as needing more before getCount is checked. With amount 3, two
		// held returns true and three returns false.
		if (isFalse(Inventory.contains(itemId)))
		{
			return intTable[6] != 0;
		}

		if (isAtLeast(Inventory.getCount(stackable, itemId), amount))
		{
			return intTable[0] != 0;
		}

		return intTable[6] != 0;
	}

	/**
	 * Acts only while itemId is not held. It clicks the nearest object named objectName with
	 * action when that object is interactable, or steps toward it with Movement.walkTo when it is
	 * seen but not reachable. When no such object is seen, it prints and walks to location.
	 */
	public void interactWithTileObject(int itemId, WorldPoint location, String objectName, String action)
	{
		if (isFalse(Inventory.contains(itemId)))
		{
			if (isNotNull(TileObjects.getNearest(objectName)))
			{
				if (isTrue(Reachable.isInteractable(TileObjects.getNearest(objectName))))
				{
					TileObjects.getNearest(objectName).interact(action);
				}
				else
				{
					Movement.walkTo(TileObjects.getNearest(objectName).getWorldLocation());
				}
			}
			else
			{
				System.out.println(stringTable[intTable[169]]);
				Walker.walkTo(location);
			}
		}
	}

	/**
	 * Talks in two phases. While any dialog is open, the given option sequence goes to
	 * Dialog.invokeDialog and the call ends. Otherwise the NPC is clicked with action
	 * stringTable[intTable[12]], or the player walks to location.
	 */
	private void chatAndInteract(int npcId, WorldPoint location, DialogOption... options)
	{
		if (isTrue(Dialog.isOpen()))
		{
			Dialog.invokeDialog(options);
			return;
		}
		NPC npc = NPCs.getNearest(npcId);

		if (isNotNull(npc) && isTrue(Reachable.isInteractable(npc)))
		{
			npc.interact(stringTable[intTable[12]]);
		}
		else
		{
			System.out.println(stringTable[intTable[13]]);
			Walker.walkTo(location);
		}
	}

	/**
	 * initIntTable must run first: initStringTable sizes its array and picks every slot through
	 * intTable.
	 */
	static
	{
		initIntTable();
		initStringTable();
	}

	/**
	 * Holds the action names, object and NPC names, and log messages, filled once when the class
	 * loads; every use reaches a slot through an intTable entry rather than a literal index.
	 */
	private static String[] stringTable;

	private static void initStringTable()
	{
		// 77 slots (intTable[16] = 0x4d), which covers the highest index in use, intTable[177] =
		// 76.
		stringTable = new String[intTable[16]];
		stringTable[intTable[0]] = decryptDes("", "");
		stringTable[intTable[6]] = decodeXor("", "");
		stringTable[intTable[11]] = decryptAes("", "");
		stringTable[intTable[12]] = decryptAes("", "");
		stringTable[intTable[13]] = decodeXor("", "");
		stringTable[intTable[14]] = decryptDes("", "");
		stringTable[intTable[10]] = decryptDes("", "");
		stringTable[intTable[22]] = decryptAes("", "");
		stringTable[intTable[23]] = decryptDes("", "");
		stringTable[intTable[24]] = decryptDes("", "");
		stringTable[intTable[25]] = decryptDes("", "");
		stringTable[intTable[26]] = decryptAes("", "");
		stringTable[intTable[27]] = decryptAes("", "");
		stringTable[intTable[28]] = decodeXor("", "");
		stringTable[intTable[29]] = decryptDes("", "");
		stringTable[intTable[30]] = decodeXor("", "");
		stringTable[intTable[31]] = decryptAes("", "");
		stringTable[intTable[32]] = decryptAes("", "");
		stringTable[intTable[33]] = decryptDes("", "");
		stringTable[intTable[21]] = decodeXor("", "");
		stringTable[intTable[48]] = decodeXor("", "");
		stringTable[intTable[49]] = decryptDes("", "");
		stringTable[intTable[50]] = decryptAes("", "");
		stringTable[intTable[51]] = decodeXor("", "");
		stringTable[intTable[52]] = decodeXor("", "");
		stringTable[intTable[53]] = decryptDes("", "");
		stringTable[intTable[54]] = decryptAes("", "");
		stringTable[intTable[55]] = decodeXor("", "");
		stringTable[intTable[56]] = decryptDes("", "");
		stringTable[intTable[47]] = decryptAes("", "");
		stringTable[intTable[89]] = decryptAes("", "");
		stringTable[intTable[90]] = decodeXor("", "");
		stringTable[intTable[91]] = decodeXor("", "");
		stringTable[intTable[94]] = decryptDes("", "");
		stringTable[intTable[95]] = decodeXor("", "");
		stringTable[intTable[96]] = decryptAes("", "");
		stringTable[intTable[97]] = decryptDes("", "");
		stringTable[intTable[98]] = decodeXor("", "");
		stringTable[intTable[99]] = decodeXor("", "");
		stringTable[intTable[102]] = decryptDes("", "");
		stringTable[intTable[104]] = decryptAes("", "");
		stringTable[intTable[109]] = decryptAes("", "");
		stringTable[intTable[110]] = decodeXor("", "");
		stringTable[intTable[111]] = decodeXor("", "");
		stringTable[intTable[114]] = decryptAes("", "");
		stringTable[intTable[115]] = decryptAes("", "");
		stringTable[intTable[117]] = decryptDes("", "");
		stringTable[intTable[120]] = decryptDes("", "");
		stringTable[intTable[121]] = decodeXor("", "");
		stringTable[intTable[124]] = decryptAes("", "");
		stringTable[intTable[129]] = decodeXor("", "");
		stringTable[intTable[133]] = decryptAes("", "");
		stringTable[intTable[134]] = decodeXor("", "");
		stringTable[intTable[136]] = decodeXor("", "");
		stringTable[intTable[139]] = decryptAes("", "");
		stringTable[intTable[141]] = decryptDes("", "");
		stringTable[intTable[143]] = decryptAes("", "");

		stringTable[intTable[148]] = decryptAes("", "");

		stringTable[intTable[149]] = decryptDes("", "");

		stringTable[intTable[150]] = decodeXor("", "");

		stringTable[intTable[152]] = decryptDes("", "");
		stringTable[intTable[154]] = decryptAes("", "");

		stringTable[intTable[159]] = decodeXor("", "");

		stringTable[intTable[162]] = decodeXor("", "");

		stringTable[intTable[163]] = decryptDes("", "");

		stringTable[intTable[164]] = decryptAes("", "");

		stringTable[intTable[166]] = decodeXor("", "");

		stringTable[intTable[168]] = decryptDes("", "");

		stringTable[intTable[169]] = decryptDes("", "");

		stringTable[intTable[170]] = decodeXor("", "");

		stringTable[intTable[171]] = decryptAes("", "");
		stringTable[intTable[172]] = decryptAes("", "");

		stringTable[intTable[173]] = decodeXor("", "");
		stringTable[intTable[174]] = decodeXor("", "");
		stringTable[intTable[175]] = decodeXor("", "");
		stringTable[intTable[176]] = decodeXor("", "");
		stringTable[intTable[177]] = decryptDes("", "");
	}

	/**
	 * Every numeric constant of the class: ids, animation values, coordinates, counts, sleep
	 * lengths and stringTable indices, 178 entries in all.
	 */
	private static int[] intTable;

	private static void initIntTable()
	{
		// Some entries play more than one role, so changing one changes all of them. intTable[12]
		// = 3 is an item count in several checks, the sleep in makeBronzeBar and the stringTable
		// index of the talk action. intTable[16] = 77 is both the stringTable size and the door
		// object id.
		intTable = new int[178];
		intTable[0] = 0x0;
		intTable[1] = 0x271;
		intTable[2] = 0x270;
		intTable[3] = 0x383;
		intTable[4] = 0x2dd;
		intTable[5] = 0x6e;
		intTable[6] = 0x1;
		intTable[7] = 0x10bd;
		intTable[8] = 0xce3;
		intTable[9] = 0xc5b;
		intTable[10] = 0x6;
		intTable[11] = 0x2;
		intTable[12] = 0x3;
		intTable[13] = 0x4;
		intTable[14] = 0x5;
		intTable[15] = 0x2d39;
		intTable[16] = 0x4d;
		intTable[17] = 0x972;
		intTable[18] = 0x2d3b;
		intTable[19] = 0xc33;
		intTable[20] = 0xca9;
		intTable[21] = 0x13;
		intTable[22] = 0x7;
		intTable[23] = 0x8;
		intTable[24] = 0x9;
		intTable[25] = 0xa;
		intTable[26] = 0xb;
		intTable[27] = 0xc;
		intTable[28] = 0xd;
		intTable[29] = 0xe;
		intTable[30] = 0xf;
		intTable[31] = 0x10;
		intTable[32] = 0x11;
		intTable[33] = 0x12;
		intTable[34] = 0x2d3a;
		intTable[35] = 0x3ba;
		intTable[36] = 0xc36;
		intTable[37] = 0xcac;
		intTable[38] = 0x92d;
		intTable[39] = 0x977;
		intTable[40] = 0x10b2;
		intTable[41] = 0xc26;
		intTable[42] = 0xcbd;
		intTable[43] = 0x10be;
		intTable[44] = 0xcd8;
		intTable[45] = 0xc6c;
		intTable[46] = 0x978;
		intTable[47] = 0x1d;
		intTable[48] = 0x14;
		intTable[49] = 0x15;
		intTable[50] = 0x16;
		intTable[51] = 0x17;
		intTable[52] = 0x18;
		intTable[53] = 0x19;
		intTable[54] = 0x1a;
		intTable[55] = 0x1b;
		intTable[56] = 0x1c;
		intTable[57] = 0x973;
		intTable[58] = 0x10bc;
		intTable[59] = 0xc0e;
		intTable[60] = 0xcbb;
		intTable[61] = 0x6e5;
		intTable[62] = 0x975;
		intTable[63] = 0x7a5;
		intTable[64] = 0x10b8;
		intTable[65] = 0xc1a;
		intTable[66] = 0xcba;
		intTable[67] = 0x6e1;
		intTable[68] = 0x6df;
		intTable[69] = 0x79f;
		intTable[70] = 0x250;
		intTable[71] = 0x789;
		intTable[72] = 0x78d;
		intTable[73] = 0x3f5;
		intTable[74] = 0x77d;
		intTable[75] = 0x3e3;
		intTable[76] = 0x64;
		intTable[77] = 0x520;
		intTable[78] = 0xc98;
		intTable[79] = 0xd46;
		intTable[80] = 0x28ed;
		intTable[81] = 0xc86;
		intTable[82] = 0xd57;
		intTable[83] = 0x78b;
		intTable[84] = 0xc87;
		intTable[85] = 0xc8e;
		intTable[86] = 0x79b;
		intTable[87] = 0xc59;
		intTable[88] = 0xcdc;
		intTable[89] = 0x1e;
		intTable[90] = 0x1f;
		intTable[91] = 0x20;
		intTable[92] = 0xc5c;
		intTable[93] = 0xcea;
		intTable[94] = 0x21;
		intTable[95] = 0x22;
		intTable[96] = 0x23;
		intTable[97] = 0x24;
		intTable[98] = 0x25;
		intTable[99] = 0x26;
		intTable[100] = 0xc5e;
		intTable[101] = 0xce9;
		intTable[102] = 0x27;
		intTable[103] = 0x785;
		intTable[104] = 0x28;
		intTable[105] = 0x36f;
		intTable[106] = 0xc95;
		intTable[107] = 0xc8d;
		intTable[108] = 0x1388;
		intTable[109] = 0x29;
		intTable[110] = 0x2a;
		intTable[111] = 0x2b;
		intTable[112] = 0x5e7;
		intTable[113] = 0x6649;
		intTable[114] = 0x2c;
		intTable[115] = 0x2d;
		intTable[116] = 0x24e;
		intTable[117] = 0x2e;
		intTable[118] = 0xc85;
		intTable[119] = 0xc99;
		intTable[120] = 0x2f;
		intTable[121] = 0x30;
		intTable[122] = 0x1b4;
		intTable[123] = 0x2b99;
		intTable[124] = 0x31;
		intTable[125] = 0xc9b;
		intTable[126] = 0xc4b;
		intTable[127] = 0x1b6;
		intTable[128] = 0x2c60;
		intTable[129] = 0x32;
		intTable[130] = 0x5dc9;
		intTable[131] = 0xc9a;
		intTable[132] = 0xcb6;
		intTable[133] = 0x33;
		intTable[134] = 0x34;
		intTable[135] = 0xd26;
		intTable[136] = 0x35;
		intTable[137] = 0xc75;
		intTable[138] = 0xcc3;
		intTable[139] = 0x36;
		intTable[140] = 0x6c7;
		intTable[141] = 0x37;
		intTable[142] = 0x2db;
		intTable[143] = 0x38;
		intTable[144] = 0xc80;
		intTable[145] = 0xcc0;
		intTable[146] = 0x6c9;
		// Compared with the local player's animation in makeBallsOfWool.
		intTable[147] = -0x1;
		intTable[148] = 0x39;
		intTable[149] = 0x3a;
		intTable[150] = 0x3b;
		intTable[151] = 0xc8a;
		intTable[152] = 0x3c;
		intTable[153] = 0x5c4c;
		intTable[154] = 0x3d;
		intTable[155] = 0xccc;
		intTable[156] = 0xd2c;
		intTable[157] = 0x1b2;
		intTable[158] = 0x2c62;
		intTable[159] = 0x3e;
		intTable[160] = 0xc6b;
		intTable[161] = 0xd28;
		intTable[162] = 0x3f;
		intTable[163] = 0x40;
		intTable[164] = 0x41;
		intTable[165] = 0xc88;
		intTable[166] = 0x42;
		intTable[167] = 0xc92;
		intTable[168] = 0x43;
		intTable[169] = 0x44;
		intTable[170] = 0x45;
		intTable[171] = 0x46;
		intTable[172] = 0x47;
		intTable[173] = 0x48;
		intTable[174] = 0x49;
		intTable[175] = 0x4a;
		intTable[176] = 0x4b;
		intTable[177] = 0x4c;
	}

}
