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

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Quest;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.items.Shop;
import net.unethicalite.api.movement.pathfinder.Walker;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDesc(name = "Collecting Items")
public class CollectItemsTask extends Task
{
    private final Client client;
    private final SquireQuesterConfig config;
    private static String[] labels;
private static int[] constants;

    static {
        initConstants();
        initLabels();
    }

private static void initConstants(){constants = new int[29];
constants[0] = (0xA9 ^ 0x98) & ~(0xA8 ^ 0x99);
constants[1] = " ".length();
constants[2] = -(~0x2915 & 0x3D1F) & (~0x6844 & 0x7FFF);
constants[3] = -(~0x82 & 0x73F3) & (~2 & 0x7FF7);
constants[4] = ~0x1202 & 0x1E8E;
constants[5] = ~0x4361 & 0x4FE7;
constants[6] = ~0x1501 & 0x1D5F;
constants[7] = ~0x1421 & 0x1C77;
constants[8] = "  ".length();
constants[9] = "   ".length();
constants[10] = 0x92 ^ 0x96;
constants[11] = -(~0x1802 & 0x7B73) & (~0x1000 & 0x7FFB);
constants[12] = ~0x2010 & 0x2C9F;
constants[13] = -(~0x2e8 & 0x2efd) & (~0x5000 & 0x7FF7);
constants[14] = 0x7a ^ 0x75;
constants[15] = -(~0x7298 & 0x7a9d) & (~0 & 0x5FFD);
constants[16] = 0x2E ^ 0x19 ^ (0x4C ^ 0x7E);
constants[17] = -(~0x2048 & 0x76eb) & (~0x2040 & 0x7fe7);
constants[18] = 0x2C ^ 0x2A;
constants[19] = ~0x7020 & 0x7be5;
constants[20] = 0xA1 ^ 0xA6;
constants[21] = ~0x6005 & 0x6fbd;
constants[22] = 9 ^ 1;
constants[23] = 0xE0 ^ 0xBD ^ (0x39 ^ 0x6D);
constants[24] = 0xCB ^ 0xC1;
constants[25] = 0x9D ^ 0x8a ^ (0x41 ^ 0x5D);
constants[26] = -(~0x5a5 & 0x67a7) & (~0x1148 & 0x7Fdf);
constants[27] = -(~0xd8 & 0x1fd) & (~0x1000 & 0x1db7);
constants[28] = 0x16 ^ 0x1A; }

    // Runs the quest progress client script and reads its result from the int stack
    private int getQuestProgress(int questId) {
		client.runScript(constants[21], questId);
		return client.getIntStack()[constants[0]];
	}

private static void initLabels(){labels = new String[constants[28]];
labels[constants[0]] = xorDecode("", "");
labels[constants[1]] = decryptDes("", "");
labels[constants[8]] = decryptDes("", "");
labels[constants[9]] = xorDecode("", "");
labels[constants[10]] = decryptBlockCipher("", ""); 
labels[constants[16]] = decryptBlockCipher("", ""); 
labels[constants[18]] = decryptBlockCipher("", ""); 
labels[constants[20]] = xorDecode("", ""); 
labels[constants[22]] = decryptBlockCipher("", ""); 
labels[constants[23]] = xorDecode("", ""); 
labels[constants[24]] = xorDecode("", ""); 
labels[constants[25]] = decryptBlockCipher("", ""); 
 }

    private final static Logger log = LoggerFactory.getLogger(CollectItemsTask.class);

private static boolean isNonZero(int value) {
return value != 0;
}

private static boolean isZero(int value) {
return value == 0;
}

private static boolean isLess(int left, int right) {
return left < right;
}

private static boolean isGreater(int left, int right) {
return left > right;
}

private static boolean isAtLeast(int left, int right) {
return left >= right;
}

private static boolean isNull(Object obj) {
return obj == null;
}

private static boolean isNotNull(Object obj) {
return obj != null;
}

private static boolean notEquals(Object a, Object b) {
return a != b;
}

private static String xorDecode(String text, String key) {
        // Step 1: Decode Base64
        byte[] decodedBytes = Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8));
        text = new String(decodedBytes, StandardCharsets.UTF_8);
        
        // Step 2: XOR decryption
        StringBuilder dec = new StringBuilder();
        char[] keys = key.toCharArray();
        for (int i = constants[0], j = constants[0]; i < text.toCharArray().length; i++, j++) {
            dec.append((char) (text.toCharArray()[i] ^ keys[j % keys.length]));
        }

        return String.valueOf(dec);
    }
	
private static String decryptDes(String encryptedText, String key) {
    try {
        // Derive the key from a digest of the key string
        SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(
                MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
                constants[22]), "DES");

        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.DECRYPT_MODE, secretKey);

        // Step 1: Decode Base64
        byte[] decodedBytes = Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8));

        // Step 2: Decrypt
        byte[] decryptedBytes = cipher.doFinal(decodedBytes);

        return new String(decryptedBytes, StandardCharsets.UTF_8);
    } catch (Exception e) {
        e.printStackTrace();
        return null;
    }
}
	
private static String decryptBlockCipher(String encryptedText, String key) {
    try {
        // Derive the key from a digest of the key string
        SecretKeySpec secretKey = new SecretKeySpec(
                MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");

        Cipher cipher = Cipher.getInstance("");
        cipher.init(Cipher.DECRYPT_MODE, secretKey);

        // Step 1: Decode Base64
        byte[] decodedBytes = Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8));

        // Step 2: Decrypt
        byte[] decryptedBytes = cipher.doFinal(decodedBytes);

        return new String(decryptedBytes, StandardCharsets.UTF_8);
    } catch (Exception e) {
        e.printStackTrace();
        return null;
    }
}
	
    @Inject
    public CollectItemsTask(Client client, SquireQuesterConfig config)
    {
        this.client = client;
        this.config = config;
    }

    @Override
    public boolean run()
    {
        if (notEquals(this.config.quest(), Quest2.BELOW_ICE_MOUNTAIN))
            return constants[0] != 0;

        if (isNonZero(getQuestProgress(Quest.BELOW_ICE_MOUNTAIN.getId())))
            return constants[0] != 0;

        if (isZero(Inventory.contains(constants[2]) ? 1 : 0))
        {
            TileItem hammer = TileItems.getFirstAt(new WorldPoint(constants[3], constants[4], constants[0]), constants[2]);
            if (isNull(hammer))
                Walker.walkTo(new WorldPoint(constants[5], constants[4], constants[0]));
            else
                hammer.interact(labels[constants[0]]);
        }

        if (isZero(Inventory.contains(constants[6]) ? 1 : 0))
        {
            if (isZero(Inventory.contains(constants[7]) ? 1 : 0))
            {
            	NPC nearestNpc = NPCs.getNearest(labels[constants[1]]);
                TileItem ice = TileItems.getNearest(constants[7]);
                if (isNull(ice))
                {
                	if (isNotNull(nearestNpc))
                		nearestNpc.interact(labels[constants[8]]);
                }
                else
                    ice.interact(labels[constants[9]]);
            }
            else
            {
                TileObject targetObject = TileObjects.getNearest(labels[constants[10]]);
                if (isNull(targetObject))
                    Walker.walkTo(new WorldPoint(constants[11], constants[12], constants[0]));
                else
                    Inventory.getFirst(constants[7]).useOn(targetObject);
            }
        }

        if (isZero(Inventory.contains(constants[13]) ? 1 : 0))
        {
            fightNearestNpc();
        }

        if (isLess(Inventory.getCount(constants[1] != 0, constants[13]), constants[14]))
        {
            if (isNonZero(Inventory.contains(constants[15]) ? 1 : 0))
            {
                Inventory.getFirst(constants[15]).interact(labels[constants[16]]);
            }
            fightNearestNpc();
        }

        if (isZero(Inventory.contains(constants[17]) ? 1 : 0))
        {
            if (isAtLeast(Inventory.getCount(constants[1] != 0, constants[13]), constants[14]))
            {
            	NPC shopNpc = NPCs.getNearest(labels[constants[18]]);
                if (isNonZero(Shop.isOpen() ? 1 : 0))
                {
                    Shop.buyOne(constants[17]);
                }
                else if (isNull(shopNpc))
                    Walker.walkTo(new WorldPoint(constants[19], constants[3], constants[0]));
                else
                    shopNpc.interact(labels[constants[20]]);
            }
        }

        return constants[0] != 0;
    }

    private void fightNearestNpc() {
        NPC npc = NPCs.getNearest(labels[constants[22]], labels[constants[23]]);
        if (isNotNull(npc))
        	if (isGreater(Combat.getCurrentHealth(), constants[8]))
                npc.interact(labels[constants[24]]);
            else
                System.out.println(labels[constants[25]]);
        else
            Walker.walkTo(new WorldPoint(constants[26], constants[27], constants[0]));
    }
}
