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
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.items.Shop;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Production;

@TaskDesc(name="Completing Sheep Shearer")
public class SheepShearerTask extends Task
{
	private final SquireQuesterConfig config;
	@Inject
	public SheepShearerTask(SquireQuesterConfig config){
		this.config = config;
	}

	// True when the inventory holds no coins; reports when the bank has none either
	public boolean needsCoins(){
		if (isZero(Inventory.contains(constants[6]) ? 1 : 0)) {
			if (isZero(Bank.contains(constants[6]) ? 1 : 0)) {
				System.out.println(strings[constants[26]]);
			}
			return constants[3] != 0;
		}
		return constants[0] != 0;
	}

	public boolean run()
	{
		if (isZero(config.quest().equals(Quest2.SHEEP_SHEARER) ? 1 : 0)) {
			return constants[0] != 0;
		}

		if (isAtLeast(getQuestVarp(),constants[1])) {
			return constants[0] != 0;
		}
		System.out.println(getQuestVarp());

		// Bank when short on space without any wool, or when carrying neither coins nor shears
		if ((isLessThan(Inventory.getFreeSlots(),constants[2]) && isZero(Inventory.contains(constants[4]) ? 1 : 0) && isZero(Inventory.contains(constants[5]) ? 1 : 0))
		|| (isZero(Inventory.contains(constants[6]) ? 1 : 0)
		&& isZero(Inventory.contains(constants[7]) ? 1 : 0))) {
			if (isZero(Bank.isOpen() ? 1 : 0)) {
				List<TileObject> bankBooth = TileObjects.getAt(new WorldPoint(constants[8],constants[9],constants[10]), strings[constants[0]]);
				if(isNonZero(bankBooth.isEmpty() ? 1 : 0)){
					Walker.walkTo(new WorldPoint(constants[8],constants[11],constants[10]));
				}
				else if(isEqual(bankBooth.size(),constants[3])) {
					if(isZero(Reachable.isInteractable(bankBooth.get(constants[0])) ? 1 : 0))
					{
						Walker.walkTo(new WorldPoint(constants[8],constants[11],constants[10]));
					}
					else {

						bankBooth.get(constants[0]).interact(strings[constants[3]]);
					}
				}
				return constants[0] != 0;
			}
			if (isLessThan(Inventory.getFreeSlots(),constants[2])) {
				Bank.depositInventory();
			}
			if (isNonZero(Bank.isOpen() ? 1 : 0) && isNonZero(needsCoins() ? 1 : 0)) {
				Bank.withdraw(constants[6],constants[3], Bank.WithdrawMode.ITEM);
				sleep(constants[3]);
			}
		}

		if (isNonZero(Bank.isOpen() ? 1 : 0) && isNonZero(needsCoins() ? 1 : 0)) {
			Bank.withdraw(constants[6],constants[3], Bank.WithdrawMode.ITEM);
		}



		if ((isNonZero(Inventory.contains(constants[6]) ? 1 : 0)) && (isZero(Inventory.contains(constants[7]) ? 1 : 0))) {
			if ((isNonZero(Shop.isOpen() ? 1 : 0))) {
				Shop.buyOne(constants[7]);
				return constants[0] != 0;
			}
			NPC shopkeeper = NPCs.getNearest(strings[constants[10]]);

			if ((isNotNull(shopkeeper))) {
				shopkeeper.interact(strings[constants[12]]);
				return constants[0] != 0;
			} else {
				Walker.walkTo(new WorldPoint(constants[13],constants[14], constants[0]));
			}

		}

		if ((isNonZero(Inventory.contains(constants[7]) ? 1 : 0)) && (isLessThan(countQuestItems(),constants[2]))) {
			NPC sheep = NPCs.getNearest(npc -> isNonZero(npc.getName().equals(strings[constants[27]]) ? 1 : 0) && isNonZero(npc.hasAction(strings[constants[28]])? 1 : 0));

			if (isNotNull(sheep) && (isNonZero(Reachable.isInteractable(sheep) ? 1 : 0)) && (notEquals(sheep.getId(),constants[15]))) {
				sheep.interact(strings[constants[16]]);
				return constants[0] != 0;
			} else {
				Walker.walkTo(new WorldPoint(constants[17],constants[18], constants[0]));
			}

		}

		if (isEqual(countQuestItems(),constants[2])) {
			if (isNonZero(Inventory.contains(constants[4]) ? 1 : 0)) {
				if (notEquals(Players.getLocal().getAnimation(),constants[19])) {
					return constants[0] != 0;
				}
				TileObject spinningWheel = TileObjects.getNearest(strings[constants[20]]);

				if (isNotNull(spinningWheel) && (isNonZero(Reachable.isInteractable(spinningWheel) ? 1 : 0))) {
					if ((isZero(Production.isOpen() ? 1 : 0))) {
						spinningWheel.interact(strings[constants[21]]);
					}
					Production.chooseOption(strings[constants[22]]);
					return constants[0] != 0;
				} else {
					Walker.walkTo(new WorldPoint(constants[23],constants[24], constants[3]));
				}
				return constants[0] != 0;


			}
			if (isNonZero(Dialog.isOpen() ? 1 : 0)) {
				Dialog.invokeDialog(DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE,  DialogOption.CHAT_OPTION_ONE,  DialogOption.PLAYER_CONTINUE,  DialogOption.PLAYER_CONTINUE,  DialogOption.NPC_CONTINUE,  DialogOption.PLAYER_CONTINUE,  DialogOption.NPC_CONTINUE,  DialogOption.PLAYER_CONTINUE,  DialogOption.NPC_CONTINUE,  DialogOption.PLAIN_CONTINUE,  DialogOption.PLAYER_CONTINUE,  DialogOption.NPC_CONTINUE);
				return constants[0] != 0;
			}



			else {
				NPC jack = NPCs.getNearest(constants[37]);
				if (isNotNull(jack) && isNonZero(Reachable.isInteractable(jack) ? 1 : 0)) {
					jack.interact(strings[constants[25]]);
					return constants[0] != 0;
				} else {
					Walker.walkTo(new WorldPoint(constants[38],constants[39], constants[0]));
				}
			}
		}


		return constants[3] != 0;
	}

	private int getQuestVarp(){
		return Vars.getVarp(QuestVarp.QUEST_SHEEP_SHEARER.getId());
	}
	private int countQuestItems(){
		return Inventory.getCount(constants[4]) + Inventory.getCount(constants[5]);
	}
	// Base64 decode, then XOR each char with the repeating key
	private static String xorDecode(String encodedString, String key) {
		String decodedString = new String(Base64.getDecoder().decode(encodedString.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder decodedStringBuilder = new StringBuilder();
		char[] keys = key.toCharArray();
		int keyIndex = constants[0];
		for (char c : decodedString.toCharArray()) {
			decodedStringBuilder.append((char) (c ^ keys[keyIndex % keys.length]));
			keyIndex++;
		}
		return String.valueOf(decodedStringBuilder);
	}
	private static String decryptDes(final String data, final String user) {
		try {

			MessageDigest sha = MessageDigest.getInstance("");
			final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(sha.digest(user.getBytes(StandardCharsets.UTF_8)), constants[25]), "DES");
			final Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constants[10], key);
			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (final Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	private static String decryptAes(final String strToDecrypt, final String secret) {
		try {

			MessageDigest sha = MessageDigest.getInstance("");
			final SecretKeySpec secretKey = new SecretKeySpec(sha.digest(secret.getBytes(StandardCharsets.UTF_8)), "");
			final Cipher cipher = Cipher.getInstance("");
			cipher.init(constants[10],secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))),StandardCharsets.UTF_8);
		} catch (final Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	private static int[] constants;
	private static String[] strings;
	static {
		initConstants();
		initStrings();
	}
	private static boolean isNonZero(int result) {
		if (result != 0) {
			return true;
		}
		return false;
	}
	private static boolean isZero(int result) {
		if (result == 0) {
			return true;
		}
		return false;
	}
	private static boolean isLessThan(int left, int right) {
		if (left < right) {
			return true;
		}
		return false;
	}
	private static boolean isNotNull(Object x) {
		if (x != null) {
			return true;
		}
		return false;
	}
	private static boolean notEquals(int left, int right) {
		if (left != right) {
			return true;
		}
		return false;
	}
	private static boolean isEqual(int left, int right) {
		if (left == right) {
			return true;
		}
		return false;
	}
	private static boolean isAtLeast(int left, int right) {
		if (left >= right) {
			return true;
		}
		return false;
	}
	private static void initConstants() {
		constants = new int[40];
		constants[0] = (0x50 ^ 0x5d ^ (0xa6 ^ 0x98)) & (0x6d ^ 0x3c ^ (0x7c ^ 0x1e) ^ -" ".length());
		constants[1] = 0xb6 ^ 0xa3;
		constants[2] = 0x87 ^ 0x93;
		constants[3] = " ".length();
		constants[4] = ~0x16 & 0x6df;
		constants[5] = -(~0xa14 & 0x7a35) & (~0 & 0x76ff);
		constants[6] = ~0x7800 & 0x7be3;
		constants[7] = ~0x1918 & 0x1fdf;
		constants[8] = -(~0x7021 & 0x7377) & (~0x1000 & 0x1fdd);
		constants[9] = ~0x622a & 0x6ebf;
		constants[10] = "  ".length();
		constants[11] = -(~0x144 & 0x736e) & (~0x40 & 0x7efb);
		constants[12] = "   ".length();
		constants[13] = -(~0x1182 & 0x33d7) & (~0x4120 & 0x6fff);
		constants[14] = ~0x1300 & 0x1fad;
		constants[15] = ~0x4d20 & 0x4ffb;
		constants[16] = 0x48 ^ 9 ^ (0xe8 ^ 0xad);
		constants[17] = -(~0x2c91 & 0x7ffb) & (~0x2002 & 0x7feb);
		constants[18] = ~0x5039 & 0x5cf9;
		constants[19] = -" ".length();
		constants[20] = 0xba ^ 0xbf;
		constants[21] = " ".length() ^ (0x31 ^ 0x36);
		constants[22] = 0x9a ^ 0xc7 ^ (0x4b ^ 0x11);
		constants[23] = ~0x5224 & 0x5eae;
		constants[24] = -(~0x49a & 0x37fb) & (~0x4010 & 0x7ffe);
		constants[25] = 0x70 ^ 0x78;
		constants[26] = 0x30 ^ 0x7e ^ (0x4f ^ 8);
		constants[27] = 0x6d ^ 0x45 ^ (0x3f ^ 0x1d);
		constants[28] = 0x75 ^ 0x7e;
		constants[29] = 0x2a ^ 0x26;
		constants[30] = 0xdd ^ 0xc5 ^ (0x13 ^ 6);
		constants[31] = 0x4b ^ 0x45;
		constants[32] = 0x42 ^ 0x6d ^ (0x4d ^ 0x6d);
		constants[33] = 0xa9 ^ 0x9c ^ (5 ^ 0x20);
		constants[34] = 0x22 ^ 0x43 ^ (0x24 ^ 0x54);
		constants[35] = 5 + 123 - 31 + 80 ^ 63 + 38 - -36 + 26;
		constants[36] = 0x16 ^ 5;
		constants[37] = -(~0xb79 & 0x4b7b) & (~0x920 & 0x4bfd);
		constants[38] = -(~0x448 & 0x36ca) & (~0x4000 & 0x7ef7);
		constants[39] = ~0x7032 & 0x7cfb;
	}
	private static void initStrings() {
		strings = new String[constants[29]];
		strings[constants[0]] = xorDecode("", "");
		strings[constants[3]] = decryptAes("", "");
		strings[constants[10]] = decryptDes("", "");
		strings[constants[12]] = xorDecode("", "");
		strings[constants[16]] = decryptAes("", "");
		strings[constants[20]] = decryptAes("", "");
		strings[constants[21]] = decryptDes("", "");
		strings[constants[22]] = decryptAes("", "");
		strings[constants[25]] = decryptAes("", "");
		strings[constants[26]] = decryptAes("", "");
		strings[constants[27]] = decryptAes("", "");
		strings[constants[28]] = decryptDes("", "");
	}
}
