package quest.restlessghost;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.quest.SquireQuester;
import gg.normetro.quest.SquireQuesterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.DialogOption;
import net.runelite.api.ItemID;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(
		name = "Completing Restless Ghost"
)
public class RestlessGhostTask extends Task
{
	private final Client client;
	private final TaskManager taskManager;
	private final SquireQuesterConfig config;
	private final SquireQuester quester;

	@Inject
	public RestlessGhostTask(Client client,
							 SquireQuesterConfig config,
							 SquireQuester quester,
							 TaskManager taskManager)
	{
		this.client = client;
		this.config = config;
		this.quester = quester;
		this.taskManager = taskManager;
	}

	private int getQuestVarp()
	{
		return Vars.getVarp(QuestVarp.QUEST_THE_RESTLESS_GHOST.getId());
	}

	@Override
	public boolean run()
	{
		if (!config.quest().equals(Quest2.RESTLESS_GHOST))
		{
			return false;
		}

		int questState = getQuestVarp();

		if (questState >= 5) {
			return false;
		}

		System.out.println(questState);

		// Each quest stage has its own step
		switch (questState)
        {
            case 0:
                talkToNpcUntilDialogClosed();
                break;

            case 1:
                talkToNpcAndWait();
                break;

            case 2:
                useInventoryItemIfNotEquipped();
                interactWithGhostObjects();
                break;

			case 3:
			interactWithTileObjectAt();
			break;

			case 4:
			useItemOnTileObject();
			break;

			default:
			return false;
		}

		return true;
	}

	private void useItemOnTileObject()
	{
		TileObject obj = TileObjects.getNearest(stringConstants[0]);

		if (obj != null && Reachable.isInteractable(obj))
		{
			if (!Reachable.isInteractable(obj))
			{
				Walker.walkTo(obj.getWorldLocation());
				return;
			}

			if (obj.hasAction(stringConstants[1]))
			{
				obj.interact(stringConstants[2]);
			}

			if (obj.hasAction(stringConstants[3]))
			{
				Inventory.getFirst(stringConstants[4]).useOn(obj);
				return;
			}
		}
		else
		{
			Walker.walkTo(new WorldPoint(3249, 3193, 0));
		}
	}

	private void useInventoryItemIfNotEquipped()
	{
		if(Equipment.contains(ItemID.GHOSTSPEAK_AMULET)) return;

		if(Inventory.contains(ItemID.GHOSTSPEAK_AMULET))
		{
			Inventory.getFirst(ItemID.GHOSTSPEAK_AMULET).interact(stringConstants[14]);
		}
	}

	private void talkToNpcUntilDialogClosed() {
		if (Dialog.canContinue() || Dialog.isViewingOptions()) {
			System.out.println(stringConstants[20]);
			Dialog.invokeDialog(
					DialogOption.NPC_CONTINUE,
					DialogOption.CHAT_OPTION_THREE,
					DialogOption.PLAYER_CONTINUE,
					DialogOption.NPC_CONTINUE,
					DialogOption.PLAIN_CONTINUE,
					DialogOption.CHAT_OPTION_ONE,
					DialogOption.PLAYER_CONTINUE,
					DialogOption.NPC_CONTINUE,
					DialogOption.NPC_CONTINUE,
					DialogOption.NPC_CONTINUE,
					DialogOption.NPC_CONTINUE,
					DialogOption.NPC_CONTINUE,
					DialogOption.PLAYER_CONTINUE,
					DialogOption.NPC_CONTINUE,
					DialogOption.PLAYER_CONTINUE);
		} else {
			NPC npc = NPCs.getNearest(stringConstants[18]);
			if (npc != null && Reachable.isInteractable(npc)) {
				npc.interact(stringConstants[19]);
				sleepWhile(intConstants[15], () -> !Dialog.isOpen());
			} else {
				Walker.walkTo(new WorldPoint(intConstants[28], intConstants[29], intConstants[0]));
			}
		}
	}

	private void interactWithGhostObjects() {
		TileObject object = TileObjects.getNearest(stringConstants[7]);
		NPC npc = NPCs.getNearest(stringConstants[8]);
		if (Dialog.canContinue() || Dialog.isViewingOptions()) {
			Dialog.invokeDialog(
					DialogOption.NPC_CONTINUE,
					DialogOption.CHAT_OPTION_TWO,
					DialogOption.PLAYER_CONTINUE,
					DialogOption.NPC_CONTINUE,
					DialogOption.CHAT_OPTION_ONE,
					DialogOption.PLAYER_CONTINUE,
					DialogOption.NPC_CONTINUE,
					DialogOption.NPC_CONTINUE,
					DialogOption.NPC_CONTINUE,
					DialogOption.NPC_CONTINUE,
					DialogOption.NPC_CONTINUE,
					DialogOption.PLAIN_CONTINUE_TWO,
					DialogOption.NPC_CONTINUE,
					DialogOption.NPC_CONTINUE,
					DialogOption.NPC_CONTINUE,
					DialogOption.PLAYER_CONTINUE);
		} else {
			if (object != null && npc == null && Reachable.isInteractable(object)) {
				if (object.hasAction(stringConstants[9])) {
					object.interact(stringConstants[10]);
					return;
				}
				if (object.hasAction(stringConstants[11])) {
					object.interact(stringConstants[12]);
					return;
				}
			} else {
				Walker.walkTo(new WorldPoint(intConstants[6], intConstants[7], intConstants[0]));
			}
			if (npc != null) {
				if (Reachable.isInteractable(npc)) {
					npc.interact(stringConstants[13]);
				} else {
					Walker.walkTo(npc.getWorldLocation());
				}
			}
		}
	}

	private void talkToNpcAndWait() {
		if (Dialog.canContinue() || Dialog.isViewingOptions()) {
			System.out.println(stringConstants[17]);
			Dialog.invokeDialog(
					DialogOption.NPC_CONTINUE,
					DialogOption.CHAT_OPTION_TWO,
					DialogOption.PLAYER_CONTINUE,
					DialogOption.NPC_CONTINUE,
					DialogOption.CHAT_OPTION_ONE,
					DialogOption.PLAYER_CONTINUE,
					DialogOption.NPC_CONTINUE,
					DialogOption.NPC_CONTINUE,
					DialogOption.NPC_CONTINUE,
					DialogOption.NPC_CONTINUE,
					DialogOption.NPC_CONTINUE,
					DialogOption.PLAIN_CONTINUE_TWO,
					DialogOption.NPC_CONTINUE,
					DialogOption.NPC_CONTINUE,
					DialogOption.NPC_CONTINUE,
					DialogOption.PLAYER_CONTINUE);
		} else {
			NPC npc = NPCs.getNearest(stringConstants[15]);
			if (npc != null && Reachable.isInteractable(npc)) {
				npc.interact(stringConstants[16]);
				sleepWhile(intConstants[15], () -> !Dialog.isOpen());
			} else {
				Walker.walkTo(new WorldPoint(intConstants[23], intConstants[24], intConstants[0]));
			}
		}
	}

	private void interactWithTileObjectAt() {
		WorldPoint wp = new WorldPoint(intConstants[8], intConstants[9], intConstants[0]);
		List<TileObject> objects = TileObjects.getAt(wp, stringConstants[5]);

		if (objects.isEmpty()) {
			Walker.walkTo(new WorldPoint(intConstants[10], intConstants[9], intConstants[0]));
		} else if (Reachable.isInteractable(objects.get(intConstants[0]))) {
			objects.get(intConstants[0]).interact(stringConstants[6]);
		} else {
			Walker.walkTo(objects.get(intConstants[0]).getWorldLocation());
		}
	}
	private static String[] stringConstants;
	private static void initStringConstants() {
		stringConstants = new String[intConstants[31]];
		stringConstants[intConstants[0]] = decryptDesKeyed("", "");
		stringConstants[intConstants[2]] = decodeBase64Xor("", "");
		stringConstants[intConstants[3]] = decodeBase64Xor("", "");
		stringConstants[intConstants[4]] = decryptDesEmptyKey("", "");
		stringConstants[intConstants[5]] = decryptDesEmptyKey("", "");
		stringConstants[intConstants[1]] = decryptDesEmptyKey("", "");
		stringConstants[intConstants[11]] = decryptDesKeyed("", "");
		stringConstants[intConstants[12]] = decryptDesKeyed("", "");
		stringConstants[intConstants[13]] = decodeBase64Xor("", "");
		stringConstants[intConstants[14]] = decodeBase64Xor("", "");
		stringConstants[intConstants[15]] = decryptDesEmptyKey("", "");
		stringConstants[intConstants[16]] = decryptDesKeyed("", "");
		stringConstants[intConstants[17]] = decryptDesKeyed("", "");
		stringConstants[intConstants[18]] = decodeBase64Xor("", "");
		stringConstants[intConstants[20]] = decryptDesKeyed("", "");
		stringConstants[intConstants[21]] = decodeBase64Xor("", "");
		stringConstants[intConstants[19]] = decodeBase64Xor("", "");
		stringConstants[intConstants[25]] = decodeBase64Xor("", "");
		stringConstants[intConstants[26]] = decodeBase64Xor("", "");
		stringConstants[intConstants[27]] = decryptDesEmptyKey("", "");
		stringConstants[intConstants[30]] = decryptDesEmptyKey("", "");
	}

	private static String decryptDesKeyed(String s, String key) {
		try {
			SecretKeySpec secretKey = new SecretKeySpec(
					Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
							intConstants[13]),
					"DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants[3], secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static String decryptDesEmptyKey(String s, String key) {
		try {
			SecretKeySpec secretKey = new SecretKeySpec(
					MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(intConstants[3], secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	// Base64-decodes the input, then XORs it with the key repeated over its length
	private static String decodeBase64Xor(String s, String s2) {
		s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder o = new StringBuilder();
		char[] keyChars = s2.toCharArray();
		int i = intConstants[0];
		for (char c : s.toCharArray()) {
			o.append((char)(c ^ keyChars[i++ % keyChars.length]));
		}
		return String.valueOf(o);
	}
	private static int[] intConstants;
	private static void initIntConstants() {
		intConstants = new int[32];
		intConstants[0] = " ".length() & ~" ".length();
		intConstants[1] = 0x41 ^ 0x44;
		intConstants[2] = " ".length();
		intConstants[3] = "  ".length();
		intConstants[4] = "   ".length();
		intConstants[5] = 0xB ^ 0xF;
		intConstants[6] = -(~0x4A88 & 0x7ACF) & (~0x4108 & 0x7DFF);
		intConstants[7] = ~0x6004 & 0x6C7D;
		intConstants[8] = ~0x424B & 0x4E7B;
		intConstants[9] = -(~0x2904 & 0x39A5) & (~0xA00 & 0x3FFE);
		intConstants[10] = -(~0x98 & 0x5399) & (~0x80 & 0x5FAF);
		intConstants[11] = 0x93 ^ 0x95;
		intConstants[12] = 0x99 ^ 0x81 ^ (0x56 ^ 0x49);
		intConstants[13] = 124 + 137 - 138 + 46 ^ 98 + 155 - 237 + 145;
		intConstants[14] = 0x4B ^ 0x42;
		intConstants[15] = 4 + (1 - 3 + 130) ^ " ".length() + (20 - 4 + 119) - "   ".length() + 9;
		intConstants[16] = 118 + 128 - 108 + 20 ^ 99 + 108 - 131 + 73;
		intConstants[17] = 0xD ^ 0x6 ^ (0x80 ^ 0x87);
		intConstants[18] = 0x28 ^ 0x25;
		intConstants[19] = 0 ^ 0x10 ^ (0x64 ^ 0x52) & ~(0xAF ^ 0x99);
		intConstants[20] = 134 + 62 - 116 + 110 ^ 114 + 56 - 164 + 170;
		intConstants[21] = 0x8D ^ 0x82;
		intConstants[22] = -(~0x6209 & 0x720D) & (~0x4D0 & 0x16FB);
		intConstants[23] = -(~0x4B0A & 0x7BBB) & (~0x4304 & 0x7FFF);
		intConstants[24] = ~0x198 & 0xDFF;
		intConstants[25] = 0x6A ^ 0x1E ^ (0xF0 ^ 0x95);
		intConstants[26] = 0x59 ^ 0x4B;
		intConstants[27] = 0x1F ^ 0x43 ^ (0xD1 ^ 0x9E);
		intConstants[28] = ~0x5100 & 0x5DAC;
		intConstants[29] = -(~0x3E19 & 0x3F3B) & (~0x3200 & 0x3FA7);
		intConstants[30] = 82 + 185 - 234 + 180 ^ 179 + 119 - 138 + 33;
		intConstants[31] = 0x7F ^ 0x6B ^ " ".length();
	}

	// The string table is built from the int table, so ints come first
	static {
		initIntConstants();
		initStringConstants();
	}
}
