package quest.restlessghost;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.quest.SquireQuesterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.DialogOption;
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
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.items.Shop;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Completing Imp Catcher")
public class ImpCatcherTask extends Task
{
	private static int[] intConstants;
	private static String[] stringConstants;
	private final SquireQuesterConfig config;

	// Both constant tables are filled once when the class is loaded; the string table depends on the int table.
	static
	{
		initIntConstants();
		initStringConstants();
	}

	private static boolean isAtLeast(int a, int b)
	{
		return a >= b;
	}

	private static String decryptDes(String encrypted, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[23]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants[1], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	private static boolean isNonZero(int a)
	{
		return a != 0;
	}

	private void handleTravel()
	{
		if (!isNonZero(Inventory.contains(intConstants[3]) ? 1 : 0) || !isNonZero(Inventory.contains(intConstants[4]) ? 1 : 0) || !isNonZero(Inventory.contains(intConstants[5]) ? 1 : 0) || isZero(Inventory.contains(intConstants[6]) ? 1 : 0))
		{
			return;
		}
		// Outside the listed regions the player teleports home first
		if (isNotEqual(Players.getLocal().getWorldLocation().getRegionID(), intConstants[7]) && isNotEqual(Players.getLocal().getWorldLocation().getRegionID(), intConstants[8]) && isNotEqual(Players.getLocal().getWorldLocation().getRegionID(), intConstants[9]) && isNotEqual(Players.getLocal().getWorldLocation().getRegionID(), intConstants[10]) && isNotEqual(Players.getLocal().getWorldLocation().getRegionID(), intConstants[11]))
		{
			if (isNotEqual(Players.getLocal().getWorldLocation().getRegionID(), intConstants[12]))
			{
				if (isZero(Magic.isHomeTeleportOnCooldown() ? 1 : 0) && isEqual(Players.getLocal().getAnimation(), intConstants[13]))
				{
					Magic.cast(SpellBook.Standard.HOME_TELEPORT);
					sleep(intConstants[14]);
				}
				return;
			}
		}
		interactOrWalk(intConstants[15], new WorldPoint(intConstants[16], intConstants[17], intConstants[1]), DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE);
	}

	private static void initStringConstants()
	{
		stringConstants = new String[intConstants[55]];
		stringConstants[intConstants[0]] = decryptAes("", "");
		stringConstants[intConstants[2]] = decryptAes("", "");
		stringConstants[intConstants[1]] = decodeXor("", "");
		stringConstants[intConstants[18]] = decryptDes("", "");
		stringConstants[intConstants[19]] = decodeXor("", "");
		stringConstants[intConstants[20]] = decryptAes("", "");
		stringConstants[intConstants[21]] = decryptAes("", "");
		stringConstants[intConstants[22]] = decryptDes("", "");
		stringConstants[intConstants[23]] = decryptAes("", "");
		stringConstants[intConstants[24]] = decryptDes("", "");
		stringConstants[intConstants[14]] = decryptDes("", "");
		stringConstants[intConstants[34]] = decryptDes("", "");
		stringConstants[intConstants[40]] = decryptDes("", "");
		stringConstants[intConstants[42]] = decryptDes("", "");
		stringConstants[intConstants[43]] = decryptAes("", "");
		stringConstants[intConstants[45]] = decodeXor("", "");
		stringConstants[intConstants[49]] = decodeXor("", "");
		stringConstants[intConstants[52]] = decryptAes("", "");
		stringConstants[intConstants[53]] = decryptDes("", "");
		stringConstants[intConstants[54]] = decryptAes("", "");
	}

	private void interactOrWalk(int npcId, WorldPoint point, DialogOption... options)
	{
		if (isNonZero(Dialog.isOpen() ? 1 : 0))
		{
			Dialog.invokeDialog(options);
		}
		NPC npc = NPCs.getNearest(npcId);
		if (isNotNull(npc) && isNonZero(Reachable.isInteractable(npc) ? 1 : 0))
		{
			npc.interact(stringConstants[intConstants[52]]);
		}
		else
		{
			Walker.walkTo(point);
		}
	}

	private void bankAndBuy()
	{
		WorldPoint bankPoint;
		if (isNonZero(Inventory.contains(intConstants[33]) ? 1 : 0))
		{
			Inventory.getFirst(intConstants[33]).interact(stringConstants[intConstants[34]]);
			return;
		}
		if (!(!isNonZero(Inventory.contains(intConstants[25]) ? 1 : 0) || !isGreaterThan(Inventory.getCount(intConstants[2] != 0, intConstants[25]), intConstants[14])))
		{
			return;
		}
		// Bank when the inventory is nearly full, or when supplies are missing
		if (!isGreaterThan(Inventory.getFreeSlots(), intConstants[1]) || isLessThan(Inventory.getCount(intConstants[2] != 0, intConstants[35]), intConstants[36]) && isZero(Inventory.contains(intConstants[37]) ? 1 : 0))
		{
			if (isZero(Bank.isOpen() ? 1 : 0))
			{
				bankPoint = new WorldPoint(intConstants[38], intConstants[39], intConstants[0]);
				List<TileObject> bankObjects = TileObjects.getAt(bankPoint, stringConstants[intConstants[40]]);
				if (isNonZero(bankObjects.isEmpty() ? 1 : 0))
				{
					Walker.walkTo(new WorldPoint(intConstants[41], intConstants[39], intConstants[0]));
					return;
				}
				if (isEqual(bankObjects.size(), intConstants[2]))
				{
					if (isZero(Reachable.isInteractable(bankObjects.get(intConstants[0])) ? 1 : 0))
					{
						Walker.walkTo(new WorldPoint(intConstants[41], intConstants[39], intConstants[0]));
						return;
					}
					bankObjects.get(intConstants[0]).interact(stringConstants[intConstants[42]]);
					return;
				}
				return;
			}
			if (isNonZero(Bank.isOpen() ? 1 : 0))
			{
				Bank.depositInventory();
			}
		}
		if (isNonZero(Bank.isOpen() ? 1 : 0))
		{
			if (isLessThan(Inventory.getCount(intConstants[2] != 0, intConstants[35]), intConstants[36]) && isAtLeast(Bank.getCount(intConstants[2] != 0, intConstants[35]), intConstants[36]))
			{
				Bank.withdraw(intConstants[35], intConstants[36], Bank.WithdrawMode.ITEM);
				sleep(intConstants[20]);
			}
		}
		if (isZero(Equipment.contains(intConstants[37]) ? 1 : 0))
		{
			if (isNonZero(Inventory.contains(intConstants[37]) ? 1 : 0))
			{
				Inventory.getFirst(intConstants[37]).interact(stringConstants[intConstants[43]]);
				return;
			}
			else if (isNonZero(Shop.isOpen() ? 1 : 0))
			{
				Shop.buyOne(intConstants[37]);
				return;
			}
			NPC npc = NPCs.getNearest(intConstants[44]);
			if (!isNotNull(npc) || !isNonZero(Reachable.isInteractable(npc) ? 1 : 0))
			{
				Walker.walkTo(new WorldPoint(intConstants[46], intConstants[47], intConstants[0]));
				return;
			}
			npc.interact(stringConstants[intConstants[45]]);
			return;
		}
		if (!isZero(Inventory.contains(intConstants[25]) ? 1 : 0))
		{
			return;
		}
		if (isNonZero(Shop.isOpen() ? 1 : 0))
		{
			Shop.buyFifty(intConstants[33]);
		}
		else
		{
			NPC npc = NPCs.getNearest(intConstants[48]);
			if (!isNotNull(npc) || !isNonZero(Reachable.isInteractable(npc) ? 1 : 0))
			{
				Walker.walkTo(new WorldPoint(intConstants[50], intConstants[51], intConstants[0]));
				sleep(intConstants[1]);
				return;
			}
			npc.interact(stringConstants[intConstants[49]]);
		}
	}

	private static boolean isNotEqual(int a, int b)
	{
		return a != b;
	}

	private static boolean isLessThan(int a, int b)
	{
		return a < b;
	}

	private void travelToCatcher()
	{
		if (!isNonZero(Inventory.contains(intConstants[3]) ? 1 : 0) || !isNonZero(Inventory.contains(intConstants[4]) ? 1 : 0) || !isNonZero(Inventory.contains(intConstants[5]) ? 1 : 0) || isZero(Inventory.contains(intConstants[6]) ? 1 : 0))
		{
			return;
		}
		interactOrWalk(intConstants[15], new WorldPoint(intConstants[16], intConstants[17], intConstants[1]), DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE);
	}

	private void handleCombatAndLoot()
	{
		if (isZero(Inventory.contains(intConstants[25]) ? 1 : 0))
		{
			return;
		}
		if (isNonZero(Inventory.contains(intConstants[3]) ? 1 : 0) && isNonZero(Inventory.contains(intConstants[4]) ? 1 : 0) && isNonZero(Inventory.contains(intConstants[5]) ? 1 : 0) && isNonZero(Inventory.contains(intConstants[6]) ? 1 : 0))
		{
			return;
		}
		// A missing item lying on the ground is left for the looting step
		if (isZero(Inventory.contains(intConstants[3]) ? 1 : 0) && isNotNull(TileItems.getNearest(intConstants[3])))
		{
			return;
		}
		if (isZero(Inventory.contains(intConstants[4]) ? 1 : 0) && isNotNull(TileItems.getNearest(intConstants[4])))
		{
			return;
		}
		if (isZero(Inventory.contains(intConstants[5]) ? 1 : 0) && isNotNull(TileItems.getNearest(intConstants[5])))
		{
			return;
		}
		if (isZero(Inventory.contains(intConstants[6]) ? 1 : 0) && isNotNull(TileItems.getNearest(intConstants[6])))
		{
			return;
		}
		if (isNotNull(Players.getLocal().getInteracting()))
		{
			return;
		}
		if (isNonZero(Dialog.canContinue() ? 1 : 0))
		{
			Dialog.continueSpace();
		}

		if (isZero(Magic.isAutoCasting() ? 1 : 0) && isNonZero(Inventory.contains(intConstants[25]) ? 1 : 0))
		{
			if (isNotNull(Widgets.get(intConstants[26], intConstants[2], intConstants[2])))
			{
				Widgets.get(intConstants[26], intConstants[2], intConstants[2]).interact(stringConstants[intConstants[23]]);
			}
			if (isNotNull(Widgets.get(intConstants[27], intConstants[28])))
			{
				Widgets.get(intConstants[27], intConstants[28]).interact(stringConstants[intConstants[24]]);
			}
			return;
		}

		NPC target = NPCs.getNearest(npc ->
				isNonZero(npc.getName().equals(stringConstants[intConstants[53]]) ? 1 : 0) && isZero(npc.isDead() ? 1 : 0));
		if (isNotNull(target) && isNonZero(Reachable.isInteractable(target) ? 1 : 0))
		{
			if (isNotEqual(Players.getLocal().getWorldLocation().getRegionID(), intConstants[29]) && !isEqual(Players.getLocal().getWorldLocation().getRegionID(), intConstants[30]))
			{
				Walker.walkTo(new WorldPoint(intConstants[31], intConstants[32], intConstants[0]));
			}
			else
			{
				target.interact(stringConstants[intConstants[14]]);
			}
		}
		else
		{
			Walker.walkTo(new WorldPoint(intConstants[31], intConstants[32], intConstants[0]));
		}
	}

	private static boolean isEqual(int a, int b)
	{
		return a == b;
	}

	private static void initIntConstants()
	{
		intConstants = new int[56];
		intConstants[0] = (162 + 72 - 202 + 152 ^ 142 + 146 - 285 + 157) & (0xfa ^ 0xc0 ^ (0x7b ^ 0x59) ^ -1);
		intConstants[1] = 2;
		intConstants[2] = 1;
		intConstants[3] = -(~0x2174 & 0x3975) & (~0x4001 & 0x5dbf);
		intConstants[4] = ~0x1226 & 0x17e6;
		intConstants[5] = -(~0x2468 & 0x3c7d) & (~0x4020 & 0x5df6);
		intConstants[6] = -(~0x25a0 & 0x6fa9) & (~0x3002 & 0x7fce);
		intConstants[7] = -(~0x1070 & 0x1df9) & (~1 & 0x3fbb);
		intConstants[8] = -(~0x3680 & 0x7fcd) & (~0x402 & 0x7f7f);
		intConstants[9] = ~0x280 & 0x33b1;
		intConstants[10] = ~0x84c & 0x397e;
		intConstants[11] = ~0xc8 & 0x30fa;
		intConstants[12] = ~0x80 & 0x30b1;
		intConstants[13] = -1;
		intConstants[14] = 0xb0 ^ 0xba;
		intConstants[15] = -(~0x480 & 0x5be) & (~0x80 & 0x1fff);
		intConstants[16] = -(~0x4dc0 & 0x6ddd) & (~0x12c1 & 0x3efd);
		intConstants[17] = -(~0x84a & 0x48eb) & (~0x2100 & 0x6dfb);
		intConstants[18] = 3;
		intConstants[19] = 0xf ^ 0x34 ^ (0x6a ^ 0x55);
		intConstants[20] = 0x25 ^ 0x5d ^ (5 ^ 0x78);
		intConstants[21] = (67 + 20 - 10 + 122) ^ (140 + 55 - 102 + 100);
		intConstants[22] = 0x4c ^ 0x4b;
		intConstants[23] = 27 ^ 19;
		intConstants[24] = 0xa0 ^ 0xa9;
		intConstants[25] = ~0x6c11 & 0x6e3f;
		intConstants[26] = 10 + 36 - 25 + 151 + (0x97 ^ 0xbf) - (0xf4 ^ 0x93) + (0x41 ^ 0x1d);
		intConstants[27] = ~0x65a4 & 0x67f5;
		intConstants[28] = 0x2a ^ 0x7e ^ (0x61 ^ 0x2f);
		intConstants[29] = -(~0xb34 & 0x4fbd) & (~0x1044 & 0x7cfe);
		intConstants[30] = ~0x484 & 0x2db6;
		intConstants[31] = -(~0x2000 & 0x7195) & (~0x2408 & 0x7fdf);
		intConstants[32] = ~0x4022 & 0x4cb2;
		intConstants[33] = ~0x4e34 & 0x7ff4;
		intConstants[34] = 0xf ^ 0x38 ^ (0x6b ^ 0x57);
		intConstants[35] = -(~0x2386 & 0x3f97) & (~0x2008 & 0x3ffb);
		intConstants[36] = ~0x2430 & 0x37b8;
		intConstants[37] = ~0x1218 & 0x177d;
		intConstants[38] = -(~0x4861 & 0x6bef) & (~0x5000 & 0x7fff);
		intConstants[39] = -(~0x1ee9 & 0x7efd) & (~0x1200 & 0x7f7f);
		intConstants[40] = 0xf7 ^ 0x91 ^ (0x21 ^ 0x4b);
		intConstants[41] = ~0x118c & 0x1dfd;
		intConstants[42] = (127 + 99 - 139 + 59) ^ (59 + 98 - 65 + 67);
		intConstants[43] = 3 ^ 13;
		intConstants[44] = -(~2 & 0x242f) & (~0x1001 & 0x3f6d);
		intConstants[45] = (206 ^ 170) ^ (10 ^ 97);
		intConstants[46] = ~0x500c & 0x5c8e;
		intConstants[47] = ~0x4200 & 0x4f69;
		intConstants[48] = ~0x4204 & 0x6eaf;
		intConstants[49] = 111 ^ 127;
		intConstants[50] = ~0x4008 & 0x4cbe;
		intConstants[51] = ~0x2202 & 0x2f4b;
		intConstants[52] = 18 ^ 3;
		intConstants[53] = (5 + 37 - (-23) + 106) ^ (42 + 24 - 28 + 147);
		intConstants[54] = (40 ^ 60) ^ (137 ^ 142);
		intConstants[55] = 95 ^ 75;
	}

	private int getQuestVarp()
	{
		return Vars.getVarp(QuestVarp.QUEST_IMP_CATCHER.getId());
	}

	private static String decryptAes(String encrypted, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(intConstants[1], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	private static String decodeXor(String encoded, String key)
	{
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = intConstants[0];
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		for (int i = intConstants[0]; isLessThan(i, length); ++i)
		{
			char c = chars[i];
			builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			++keyIndex;
		}
		return String.valueOf(builder);
	}

	private static boolean isGreaterThan(int a, int b)
	{
		return a > b;
	}

	private void lootItems()
	{
		TileItem groundItem = TileItems.getNearest(item -> item.getName().contains(stringConstants[intConstants[54]]));
		if (isNull(groundItem))
		{
			return;
		}
		if (isZero(Inventory.contains(intConstants[3]) ? 1 : 0) && isNonZero(groundItem.getName().contains(stringConstants[intConstants[0]]) ? 1 : 0))
		{
			groundItem.interact(stringConstants[intConstants[2]]);
			return;
		}
		if (isZero(Inventory.contains(intConstants[4]) ? 1 : 0) && isNonZero(groundItem.getName().contains(stringConstants[intConstants[1]]) ? 1 : 0))
		{
			groundItem.interact(stringConstants[intConstants[18]]);
			return;
		}
		if (isZero(Inventory.contains(intConstants[5]) ? 1 : 0) && isNonZero(groundItem.getName().contains(stringConstants[intConstants[19]]) ? 1 : 0))
		{
			groundItem.interact(stringConstants[intConstants[20]]);
			return;
		}
		if (isZero(Inventory.contains(intConstants[6]) ? 1 : 0) && isNonZero(groundItem.getName().contains(stringConstants[intConstants[21]]) ? 1 : 0))
		{
			groundItem.interact(stringConstants[intConstants[22]]);
			return;
		}
	}

	@Inject
	public ImpCatcherTask(SquireQuesterConfig config)
	{
		this.config = config;
	}

	@Override
	public boolean run()
	{
		if (isZero(this.config.quest().equals(Quest2.IMP_CATCHER) ? 1 : 0))
		{
			return intConstants[0] != 0;
		}
		int progress = getQuestVarp();
		if (isAtLeast(progress, intConstants[1]))
		{
			return intConstants[0] != 0;
		}
		System.out.println(progress);
		switch (progress)
		{
			case 0:
			{
				this.bankAndBuy();
				this.lootItems();
				this.handleCombatAndLoot();
				this.handleTravel();
				return intConstants[2] != 0;
			}
			case 1:
				this.travelToCatcher();
				return intConstants[0] != 0;
		}
		return intConstants[0] != 0;
	}

	private static boolean isNotNull(Object value)
	{
		return value != null;
	}

	private static boolean isZero(int a)
	{
		return a == 0;
	}

	private static boolean isNull(Object value)
	{
		return value == null;
	}
}
