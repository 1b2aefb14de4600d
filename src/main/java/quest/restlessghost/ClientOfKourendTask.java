/*
 * Automates one quest as a bot framework task. Each call to run reads the quest's progress varbit
 * and performs the step for that stage. It returns true while it has work, and false when another
 * quest is configured, progress is 30 or more, or the stage has no handler. Steps are small
 * guarded actions built on interactOrWalkTo, which answers an open dialog, interacts with a
 * reachable NPC, or walks toward a fixed tile. Action and NPC-name strings come from
 * stringConstants, which a static initializer fills using numericConstants, so that table must be
 * built first.
 */
package quest.restlessghost;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.quest.SquireQuesterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.DialogOption;
import net.runelite.api.NPC;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.client.Static;

@TaskDesc(name = "Completing Client Of Kourend")
public class ClientOfKourendTask extends Task
{
	/**
	 * Injected plugin settings; run only reads quest() from it, to decide whether this task
	 * applies.
	 */
	private final SquireQuesterConfig config;

	@Inject
	public ClientOfKourendTask(SquireQuesterConfig config)
	{
		this.config = config;
	}

	@Override
	public boolean run()
	{
		if (config.quest().equals(Quest2.CLIENT_OF_KOUREND) == false)
		{
			return false;
		}

		// Progress is re-read from the client on every call, so each call acts on the current
		// stage rather than on any state kept in this object.
		int phase = getQuestProgress();

		if (phase >= 30)
		{
			return false;
		}
		System.out.println(phase);
		switch (phase)
		{
			// Several actions run in one call, and each is guarded by its own inventory check or
			// early return. For example, with item 314 not yet held, collectQuestItems works
			// toward picking it up while talkAtGatePoint returns at once.
			case 0:
				collectQuestItems();
				continueDialog();
				talkAtGatePoint();
				break;
			// These steps form a chain gated by varbits. Start runs until 5623 is 1, stairs runs
			// between 5623 and 5624, door between 5624 and 5621, middle between 5621 and 5622, and
			// final between 5622 and 5620. Calling them all in order lets whichever link is
			// current act.
			case 1:
				useItemOnItem();
				talkAtStartPoint();
				talkAtStairsPoint();
				talkAtDoorPoint();
				talkAtMiddlePoint();
				talkAtFinalPoint();
				continueDialog();
				break;

			case 2:
				talkAtBankPoint();
				continueDialog();
				break;
			// Stage 3 repeats the bank talk without continuing dialog; like stage 2, it stops
			// acting once item 21261 is held.
			case 3:
				talkAtBankPoint();
				break;
			case 4:
				walkToQuestLocation();
				break;
			case 5:
				talkAtTownPoint();
				continueDialog();
				break;
			// Stage 6 advances any open dialog but still reports false, the same as unknown
			// stages.
			case 6:
				continueDialog();
				// falls through
			default:
				return false;
		}

		return true;
	}

	private void talkAtGatePoint()
	{

		// The NPC is only visited once item 314 is held, the item collectQuestItems gathers in the
		// same stage.
		if (Inventory.contains(314) == false)
		{
			// Item not in the inventory yet
			return;
		}

		// interact with the npc
		int npcId = 10727;
		WorldPoint targetTile = new WorldPoint(1824, 3690, 0);
		// Scripted answers handed to Dialog.invokeDialog whenever a dialog is already open when
		// interactOrWalkTo is called.
		DialogOption[] options = new DialogOption[]{
				DialogOption.NPC_CONTINUE,
				DialogOption.CHAT_OPTION_FOUR,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.CHAT_OPTION_ONE,
		};

		interactOrWalkTo(npcId, targetTile, options);
	}

	private void collectQuestItems()
	{
		collectQuestItemsNearby();
	}

	private void continueDialog()
	{
		if (Dialog.canContinue())
		{
			Dialog.continueSpace();
			// The pause gives the client time to show the next dialog page before the next step
			// runs.
			sleep(2);
		}
	}

	private void interactOrWalkTo(int npcId, WorldPoint targetTile, DialogOption... options)
	{
		// An open dialog takes priority over any NPC lookup. The given options are applied to
		// whatever dialog is showing, even if another step's NPC opened it.
		if (Dialog.isOpen())
		{
			Dialog.invokeDialog(options);
			return;
		}

		NPC npc = NPCs.getNearest(npcId);
		// The NPC is only clicked if it exists and can be interacted with from here; otherwise the
		// player walks to the fixed tile and the next call tries again.
		if (npc != null && Reachable.isInteractable(npc))
		{
			// Uses the sixth decoded string as the interaction action.
			npc.interact(stringConstants[5]);
		} else {
			System.out.println("" + npcId + "" + targetTile);
			// Walk to npc
			Walker.walkTo(targetTile);
			sleep(2);
		}
	}

	private void walkToQuestLocation()
	{
		if (Inventory.contains(21261) == false)
		{
			// Item not in the inventory yet
			return;
		}

		WorldPoint playerTile = Players.getLocal().getWorldLocation();
		// Any distance above zero means the player is not on the exact tile. For example, being
		// one tile away triggers another walk rather than using the item.
		if (playerTile.distanceTo(new WorldPoint(1709, 3882, 0)) > 0)
		{
			System.out.println(stringConstants[0]);
			Walker.walkTo(new WorldPoint(1709, 3882, 0));
			sleep(5);
		} else {
			// Once on the tile, item 21261 is used with the action from stringConstants[1].
			Inventory.getFirst(21261).interact(stringConstants[1]);
		}
	}


	private void talkAtStartPoint()
	{
		// Each chain step returns early once its own varbit reads 1, so it stops acting after its
		// part of stage 1 is done.
		if (isPhaseTwoDone()) return;

		int npcId = 305;
		WorldPoint targetTile = new WorldPoint(1519, 3589, 0);
		DialogOption[] options = new DialogOption[]{
				DialogOption.NPC_CONTINUE,
				DialogOption.CHAT_OPTION_FOUR,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.CHAT_OPTION_THREE,
		};
		interactOrWalkTo(npcId, targetTile, options);
	}

	private void talkAtStairsPoint()
	{
		if (isPhaseTwoDone() == false) return;
		if (isPhaseFourDone()) return;

		int npcId = 6943;
		WorldPoint targetTile = new WorldPoint(1772, 3586, 0);
		DialogOption[] options = new DialogOption[]{
				DialogOption.NPC_CONTINUE,
				DialogOption.CHAT_OPTION_THREE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.CHAT_OPTION_THREE,
		};
		interactOrWalkTo(npcId, targetTile, options);
	}

	private void talkAtDoorPoint()
	{
		if (isPhaseFourDone() == false) return;
		if (isPhaseThreeDone()) return;

		int npcId = 7056;
		WorldPoint targetTile = new WorldPoint(1721, 3727, 0);
		DialogOption[] options = new DialogOption[]{
				DialogOption.NPC_CONTINUE,
				DialogOption.CHAT_OPTION_FOUR,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.CHAT_OPTION_THREE,
		};
		interactOrWalkTo(npcId, targetTile, options);
	}

	private void talkAtMiddlePoint()
	{
		if (isPhaseThreeDone() == false) return;
		if (isPhaseOneDone()) return;

		int npcId = 7088;
		WorldPoint targetTile = new WorldPoint(1551, 3751, 0);
		DialogOption[] options = new DialogOption[]{
				DialogOption.NPC_CONTINUE,
				DialogOption.CHAT_OPTION_FOUR,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.CHAT_OPTION_THREE,
		};
		interactOrWalkTo(npcId, targetTile, options);
	}

	private void useItemOnItem()
	{
		// Holding 21260 means the combine is done. Otherwise item 314 is used on item 21259, and
		// both are expected to be in the inventory.
		if (Inventory.contains(21260))
		{
			return;
		}

		Inventory.getFirst(314).useOn(
				Inventory.getFirst(21259)
		);
	}

	private void talkAtBankPoint()
	{
		// Item 21261 marks that the bank dialog has been completed, so stages 2 and 3 stop talking
		// once it is held and stage 4 can use it.
		if (Inventory.contains(21261))
		{
			return;
		}

		int npcId = 10727;
		WorldPoint targetTile = new WorldPoint(1824, 3690, 0);
		// A longer script than the other visits. It includes a quest option and a plain continue
		// between the NPC and player pages.
		DialogOption[] options = new DialogOption[]{
				DialogOption.NPC_CONTINUE,
				DialogOption.CHAT_OPTION_FOUR,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.QUEST,
				DialogOption.PLAIN_CONTINUE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.PLAYER_CONTINUE
		};
		interactOrWalkTo(npcId, targetTile, options);
	}

	private void talkAtFinalPoint()
	{
		if (isPhaseOneDone() == false) return;
		if (isPhaseFiveDone()) return;

		int npcId = 6986;
		WorldPoint targetTile = new WorldPoint(1805, 3725, 0);
		DialogOption[] options = new DialogOption[]{
				DialogOption.NPC_CONTINUE,
				DialogOption.CHAT_OPTION_THREE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.CHAT_OPTION_THREE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.CHAT_OPTION_ONE,
		};
		interactOrWalkTo(npcId, targetTile, options);
	}

	/**
	 * Has no inventory or varbit guard; stage 5 alone decides when it runs.
	 */
	private void talkAtTownPoint()
	{
		int npcId = 10727;
		WorldPoint targetTile = new WorldPoint(1824, 3690, 0);
		DialogOption[] options = new DialogOption[]{
				DialogOption.NPC_CONTINUE,
				DialogOption.CHAT_OPTION_FOUR,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.CHAT_OPTION_ONE,
		};
		interactOrWalkTo(npcId, targetTile, options);
	}

	private boolean isPhaseOneDone()
	{
		// Each phase check compares one varbit to exactly 1; any other value, including 0, counts
		// as not done.
		return Static.getClient().getVarbitValue(5622) == 1;
	}

	private boolean isPhaseTwoDone()
	{
		return Static.getClient().getVarbitValue(5623) == 1;
	}

	private boolean isPhaseThreeDone()
	{
		return Static.getClient().getVarbitValue(5621) == 1;
	}

	private boolean isPhaseFourDone()
	{
		return Static.getClient().getVarbitValue(5624) == 1;
	}

	private boolean isPhaseFiveDone()
	{
		return Static.getClient().getVarbitValue(5620) == 1;
	}

	private void collectQuestItemsNearby()
	{
		if (Inventory.contains(314))
		{
			return;
		}
		// Skips the step while the player is already interacting, so a click in progress is not
		// restarted.
		if (Players.getLocal().getInteracting() != null)
		{
			return;
		}

		NPC npc = NPCs.getNearest(stringConstants[2]);
		TileItem groundItem = TileItems.getNearest(314);

		// A reachable ground copy of item 314 is preferred. Next comes the NPC found by the name
		// in stringConstants[2]; if neither is usable, the player walks toward a fixed tile.
		if (groundItem != null && Reachable.isInteractable(groundItem))
		{
			groundItem.interact(stringConstants[3]);
		}
		else if (npc != null && Reachable.isInteractable(npc) && Players.getLocal().getInteracting() == null)
		{
			npc.interact(stringConstants[4]);
		} else {
			Walker.walkTo(new WorldPoint(3232, 3296, 0));
		}
	}

	private int getQuestProgress()
	{
		// Reads the varbit id supplied by QuestVarbit for this quest; run compares the value
		// against its stage numbers.
		return Static.getClient().getVarbitValue(QuestVarbit.QUEST_CLIENT_OF_KOUREND.getId());
	}

	private static int[] numericConstants;
	private static String[] stringConstants;

	/**
	 * The numeric table must be built before the string table, because the string initializer and
	 * decoders index into numericConstants.
	 */
	static
	{
		initNumericConstants();
		initStringConstants();
	}
	private static void initStringConstants() {
		// numericConstants[11] is 6, so six slots are made. The index entries used below are 0, 1,
		// 2, 3, 4 and 5, which fill every slot.
		stringConstants = new String[(numericConstants[11])];
		stringConstants[(numericConstants[0])] = decodeXorString("", "");
		stringConstants[(numericConstants[2])] = decryptDesNoKey("", "");
		stringConstants[(numericConstants[7])] = decryptDesNoKey("", "");
		stringConstants[(numericConstants[8])] = decodeXorString("", "");
		stringConstants[(numericConstants[9])] = decodeXorString("", "");
		stringConstants[(numericConstants[10])] = decryptDesWithKey("", "");
}
	/**
	 * Base64-decodes the input as UTF-8, then XORs each char with the key char at the same
	 * position, cycling through the key from index 0 (numericConstants[0]).
	 */
	private static String decodeXorString(String encoded, String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);	
		StringBuilder output = new StringBuilder();
		char[] keyChars = key.toCharArray();

		int keyIndex = (numericConstants[0]);
		for (char encodedChar : encoded.toCharArray()) {
			output.append((char)(encodedChar ^ keyChars[keyIndex % keyChars.length]));
			++keyIndex;
		}
		return String.valueOf(output);	
	}
	private static String decryptDesWithKey(String encryptedData, String key) {
		try {
			// The key digest is cut or padded to numericConstants[13], which is 8 bytes, and init
			// gets mode 2 from numericConstants[7], which is Cipher.DECRYPT_MODE.
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), (numericConstants[13])), "DES");	
			Cipher cipher = Cipher.getInstance("DES");	
			cipher.init((numericConstants[7]), keySpec);	

			byte[] decoded = cipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8)));	
			return new String(decoded, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;	
	}
	private static String decryptDesNoKey(String encryptedData, String key) {
		try {
			// The full digest is used as the key, with no truncation, and decryption runs in mode
			// 2 from numericConstants[7].
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");	
			Cipher cipher = Cipher.getInstance("");	
			cipher.init((numericConstants[7]), keySpec);	
	
			byte[] decoded = cipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8)));	
			return new String(decoded, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;	
	}
	private static void initNumericConstants() {
		// Fixed table of 49 ints, read by index from the string setup and decoders; the values
		// that serve as indices there are 0 through 8.
		numericConstants = new int[(49)];
		numericConstants[(0)] = 0;
		numericConstants[(1)] = 30;
		numericConstants[(2)] = 1;
		numericConstants[(3)] = 10727;
		numericConstants[(4)] = 1824;
		numericConstants[(5)] = 3690;
		numericConstants[(6)] = 9;
		numericConstants[(7)] = 2;
		numericConstants[(8)] = 3;
		numericConstants[(9)] = 4;
		numericConstants[(10)] = 5;
		numericConstants[(11)] = 6;
		numericConstants[(12)] = 7;
		numericConstants[(13)] = 8;
		numericConstants[(14)] = 21261;
		numericConstants[(15)] = 1709;
		numericConstants[(16)] = 3882;
		numericConstants[(17)] = 16;
		numericConstants[(18)] = 10;
		numericConstants[(19)] = 11;
		numericConstants[(20)] = 12;
		numericConstants[(21)] = 13;
		numericConstants[(22)] = 14;
		numericConstants[(23)] = 15;
		numericConstants[(24)] = 6943;
		numericConstants[(25)] = 1772;
		numericConstants[(26)] = 3586;
		numericConstants[(27)] = 305;
		numericConstants[(28)] = 1519;
		numericConstants[(29)] = 3589;
		numericConstants[(30)] = 7088;
		numericConstants[(31)] = 1551;
		numericConstants[(32)] = 3751;
		numericConstants[(33)] = 7056;
		numericConstants[(34)] = 1721;
		numericConstants[(35)] = 3727;
		numericConstants[(36)] = 6986;
		numericConstants[(37)] = 1805;
		numericConstants[(38)] = 3725;
		numericConstants[(39)] = 5622;
		numericConstants[(40)] = 5621;
		numericConstants[(41)] = 5620;
		numericConstants[(42)] = 5624;
		numericConstants[(43)] = 5623;
		numericConstants[(44)] = 21260;
		numericConstants[(45)] = 314;
		numericConstants[(46)] = 21259;
		numericConstants[(47)] = 3232;
		numericConstants[(48)] = 3296;
}
}
