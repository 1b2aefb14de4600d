/*
 * Drives a quest through its stages by reading the quest's progress varp in run() and handling
 * values 0, 1 and 2 with chains of helpers. Each helper checks the inventory, then acts on a
 * nearby object, NPC or ground item, or walks toward a fixed world point. Because a call only
 * issues such actions, run() is meant to be called again and again until progress reaches 3 or
 * another quest is configured. Ids and coordinates are read from intPool through i(), and action
 * names from stringPool through s(). The static initializer fills both pools once, intPool first,
 * because stringPool's size and slot numbers are read from intPool.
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
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.items.Shop;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;

/**
 * run() returns true while it has handled a stage, and false when another quest is configured,
 * when progress is 3 or more, or when progress is negative.
 */
@TaskDesc(name = "Completing Witchs Potion")
public class CompleteWitchsPotion extends Task {

    /**
     * Injected through the constructor and read on every run() call to check which quest is
     * selected.
     */
    private final SquireQuesterConfig questerConfig;

    /**
     * Holds 43 entries, filled once by initIntPool; the entries serve as ids for lookups, as a
     * count, and as slot numbers into stringPool.
     */
    private static int[] intPool;
    /**
     * Sized from intPool[42] (16) and filled by initStringPool; it is read only through s().
     */
    private static String[] stringPool;

    @Override
    public boolean run() {
        if ( !questerConfig.quest().equals( Quest2.WITCHS_POTION ) ) {
            return false;
        }

        int progress = getQuestProgress();
        if ( progress >= 3 ) {
            return false;
        }
        // Prints the raw progress value on every call that reaches this point.
        System.out.println( progress );
        switch ( progress ) {
            case 0: {
                // Runs on every stage-0 call, even once the ingredients are held; each helper
                // returns early based on what the inventory already contains.
                prepareIngredients();
                // the witch is asked once the three ingredients are held
                if ( Inventory.contains( i(15) ) && Inventory.contains( i(16) ) && Inventory.contains( i(17) ) ) {
                    talkToWitch();
                }
                return true;
            }
            case 1: {
                // talkToGuide does nothing until item i(5) is in the inventory, so these two calls
                // also work when they run one after the other across several calls.
                pickUpItems();
                talkToGuide();
                return true;
            }
            case 2: {
                // interactWithTable returns at once while a dialog is open, which leaves
                // continueDialog to advance that dialog on later calls.
                interactWithTable();
                continueDialog();
                return true;
            }
        }
        return false;
    }

    private int getQuestProgress() {
        // The varp value picks the switch case in run(); only 0, 1 and 2 lead to actions.
        return Vars.getVarp( QuestVarp.QUEST_WITCHS_POTION.getId() );
    }

    private void continueDialog() {
        if ( Dialog.canContinue() ) {
            Dialog.continueSpace();
        }
    }

    private void prepareIngredients() {
        interactWithObject();
        collectFromNpc();
        brewPotion();
        bankItems();
        buyFromShop();
    }

    /**
     * Buys one i(15) only when both i(16) and i(17) are held. It uses the shop if it is already
     * open, otherwise trades with NPC i(18), or walks toward the shop point when that NPC is
     * missing or out of reach.
     */
    private void buyFromShop() {
        if ( Inventory.contains( i( 15 ) ) ) {
            return;
        }
        if (Inventory.contains( i( 16 ) ) && Inventory.contains( i(17) )) {
            System.out.println( s(9) );
            if ( Shop.isOpen() ) {
                Shop.buyOne( i(15) );
            } else {
                NPC poison_salesman = NPCs.getNearest( i( 18 ) );
                if ( isNotNull( poison_salesman ) && Reachable.isInteractable( poison_salesman ) ) {
                    poison_salesman.interact( s( 19 ) );
                } else {
                    Walker.walkTo( new WorldPoint( 3014, 3258, z() ) );
                }
            }
        } else {
            // Reached when either i(16) or i(17) is missing; the call then only prints s(12).
            System.out.println( s( 12 ) );
        }

    }

    /**
     * Makes sure at least 3 of item i(22) are carried before buying. It returns while i(15) is
     * held, while both i(16) and i(17) are missing, or once 3 or more i(22) are already held. The
     * bank is never closed here.
     */
    private void bankItems() {
        if ( Inventory.contains( i(15) ) ) {
            return;
        }
        if ( !Inventory.contains( i(16) ) && !Inventory.contains( i(17) ) ) {
            return;
        }
        if ( Inventory.contains( i(22) ) && Inventory.getCount( true, i(22) ) >= 3 ) {
            return;
        }

        if ( !Bank.isOpen() ) {
            WorldPoint bankBooth = new WorldPoint( 3091, 3245, z() );
            // Looks for objects named s(25) on the single booth tile, not the nearest one
            // anywhere.
            List<TileObject> objects = TileObjects.getAt( bankBooth, s( 25 ) );
            if ( objects.isEmpty() ) {
                Walker.walkTo( new WorldPoint( 3091, 3245, z() ) );
                return;
            } else if ( isEqual(objects.size(), i(2)) ) {
                if ( !Reachable.isInteractable( objects.get( z() ) ) ) {
                    Walker.walkTo( new WorldPoint( 3091, 3245, z() ) );
                    return;
                } else {
                    objects.get( z() ).interact( s( 26 ) );
                }
            }
        } else {
            if ( Bank.contains( i(22) ) && Bank.getCount( true, i(22) ) >= 3 ) {
                // Withdraws only when the bank holds at least 3; with fewer, the open bank is left
                // as it is.
                Bank.withdraw( i(22), 3, Bank.WithdrawMode.ITEM );
            }
        }

    }

    /**
     * Acts only while i(16) is held, i(17) is not, and at least one of i(27) or i(28) is held. If
     * both are held, i(27) is used first.
     */
    private void brewPotion() {
        if ( !Inventory.contains( i(16) ) ) {
            return;
        }
        // needs one of the two ingredients
        if ( !Inventory.contains( i(27) ) && !Inventory.contains( i(28) ) ) {
            return;
        }
        if ( Inventory.contains( i(17) ) ) {
            return;
        }
        TileObject cauldron = TileObjects.getNearest( i(29) );
        if ( isNotNull( cauldron ) && Reachable.isInteractable( cauldron ) ) {
            if ( Inventory.contains( i(27) ) ) {
                Inventory.getFirst( i(27) ).useOn( cauldron );
            } else if ( Inventory.contains( i(28) ) ) {
                Inventory.getFirst( i(28) ).useOn( cauldron );
            }
        } else {
            Walker.walkTo( new WorldPoint( 3211, 3215, z() ) );
        }
    }

    /**
     * Gathers i(27) while i(16) is held and none of i(27), i(28) or i(17) is. A reachable ground
     * item beats the NPC, and the NPC is used only while the local player is interacting with
     * nothing.
     */
    private void collectFromNpc() {
        if ( !Inventory.contains( i(16) ) ) {
            return;
        }
        // nothing to do once any of these items is held
        if ( Inventory.contains( i(27) ) || Inventory.contains( i(28) ) || Inventory.contains( i(17) ) ) {
            return;
        }

        final NPC npc = NPCs.getNearest( s( 32 ) );

        final TileItem droppedItem = TileItems.getNearest( i(27) );
        if ( isNotNull( droppedItem ) && Reachable.isInteractable( droppedItem ) ) {
            droppedItem.interact( s( 33 ) );
            return;
        }

        if ( isNotNull( npc ) && Reachable.isInteractable( npc ) && isNull( Players.getLocal().getInteracting() ) ) {
            npc.interact( s( 34 ) );
            return;
        }

        // The walk starts only when no NPC named s(32) is found at all. A found NPC that is out of
        // reach, or a busy player, leaves this call idle.
        if ( isNull( npc ) ) {
            Walker.walkTo( new WorldPoint( 3194, 3206, z() ) );
        }
    }

    /**
     * Same pattern as collectFromNpc for item i(5): it picks up a reachable ground copy first,
     * otherwise acts on NPC s(10) while idle, and walks only when that NPC is missing.
     */
    private void pickUpItems() {
        if ( Inventory.contains( i(5) ) ) {
            return;
        }

        final NPC npc = NPCs.getNearest( s( 10 ) );

        final TileItem droppedItem = TileItems.getNearest( i(5) );
        // If the item is lying nearby, interact with it
        if ( isNotNull( droppedItem ) && Reachable.isInteractable( droppedItem ) ) {
            droppedItem.interact( s( 1 ) );
            return;
        }

        // Otherwise interact with the nearby npc while idle
        if ( isNotNull( npc ) && Reachable.isInteractable( npc ) && isNull( Players.getLocal().getInteracting() ) ) {
            npc.interact( s( 11 ) );
            return;
        }

        if (isNull( npc )) {
            Walker.walkTo( new WorldPoint( 2958, 3203, z() ) );
        }

    }

    /**
     * Acts on object i(36) until i(16) is in the inventory; that item then gates every later
     * stage-0 helper.
     */
    private void interactWithObject() {
        if ( Inventory.contains( i(16) ) ) return;

        TileObject table = TileObjects.getNearest( i( 36) );
        if ( isNotNull( table ) && Reachable.isInteractable( table ) ) {
            table.interact( s(37) );
        } else {
            Walker.walkTo( new WorldPoint( 3189, 3267, z() ) );
        }
    }

    private void interactWithTable() {
        if ( Dialog.isOpen() ) return;
        // The object is found by name s(0), unlike interactWithObject, which looks it up by id.
        TileObject table = TileObjects.getNearest( s( 0 ) );
        if ( isNotNull( table ) && Reachable.isInteractable( table ) ) {
            table.interact( s( 2 ) );
        } else {
            Walker.walkTo( new WorldPoint( 2968, 3206, z() ) );
        }
    }

    private void talkToWitch() {
        // Targets the same NPC id i(6) and point as talkToGuide; only the order of dialog options
        // differs. The options are handed to Dialog.invokeDialog in the order listed.
        talkToNpc( i(6), new WorldPoint( 2966, 3205, z() ), DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE );
    }

    private void talkToGuide() {
        if (!Inventory.contains( i(5) ))
            return;

        // Runs only once i(5) is held, so the NPC is not approached empty-handed during stage 1.
        talkToNpc( i(6), new WorldPoint( 2966, 3205, z() ), DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAIN_CONTINUE, DialogOption.CHAT_OPTION_ONE );
    }

    /**
     * While a dialog is open it only passes the options on and returns. Otherwise it opens the
     * conversation with action s(40), or prints s(41) and walks to worldPoint when the NPC is
     * missing or out of reach.
     */
    private void talkToNpc( int npcId, WorldPoint worldPoint, DialogOption... dialogOptions ) {
        if ( Dialog.isOpen() ) {
            Dialog.invokeDialog( dialogOptions );
            return;
        }
        NPC npc = NPCs.getNearest(npcId );
        if ( isNotNull( npc ) && Reachable.isInteractable( npc ) ) {
            npc.interact( s(40) );
        } else {
            System.out.println( s(41) );
            Walker.walkTo( worldPoint );
        }
    }

    /**
     * Guice supplies the config when it builds the task.
     */
    @Inject
    public CompleteWitchsPotion(SquireQuesterConfig questerConfig) {
        this.questerConfig = questerConfig;
    }

    static {
        // This order is required: initStringPool reads intPool[42] for the array size and intPool
        // entries as slot numbers, so running it first would hit a null intPool.
        initIntPool();
        initStringPool();
    }

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    private static boolean isEqual(int left, int right) {
        return left == right;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    /**
     * Base64-decodes the input, then XORs each character with the key character at the same index
     * modulo the key length. With a 3-character key, characters 0 to 4 use key characters 0, 1, 2,
     * 0, 1.
     */
    private static String xorDecrypt(String string, String string2) {
        string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] charArray = string2.toCharArray();
        int n2 = 0;
        char[] charArray2 = string.toCharArray();
        int n3 = charArray2.length;
        int n4 = 0;
        while (isLessThan(n4, n3)) {
            char c = charArray2[n4];
            stringBuilder.append((char) (c ^ charArray[n2 % charArray.length]));
            ++n2;
            ++n4;
        }
        return String.valueOf(stringBuilder);
    }

    /**
     * The key bytes are a digest of string2. Any exception is printed and null is returned, so
     * that stringPool slot is left null for s() to return.
     */
    private static String decryptCipher(String string, String string2) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String string, String string2) {
        try {
            // The digest is cut to i(25) = 8 bytes, the key length DES needs. Failures are printed
            // and give null, as in decryptCipher.
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), i(25)), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // plane used for all world points
    private static int z() {
        // intPool[0] is 0, so every WorldPoint built in this class lies on plane 0.
        return intPool[0];
    }

    private static void initIntPool() {
        // Entries 0 to 42 are assigned exactly once here and never changed afterwards.
        intPool = new int[43];
        CompleteWitchsPotion.intPool[0] = 0;
        CompleteWitchsPotion.intPool[1] = 3;
        CompleteWitchsPotion.intPool[2] = 1;
        CompleteWitchsPotion.intPool[3] = 2968;
        CompleteWitchsPotion.intPool[4] = 3206;
        CompleteWitchsPotion.intPool[5] = 300;
        CompleteWitchsPotion.intPool[6] = 4619;
        CompleteWitchsPotion.intPool[7] = 2966;
        CompleteWitchsPotion.intPool[8] = 3205;
        CompleteWitchsPotion.intPool[9] = 6;
        CompleteWitchsPotion.intPool[10] = 2;
        CompleteWitchsPotion.intPool[11] = 4;
        CompleteWitchsPotion.intPool[12] = 5;
        CompleteWitchsPotion.intPool[13] = 2958;
        CompleteWitchsPotion.intPool[14] = 3203;
        CompleteWitchsPotion.intPool[15] = 221;
        CompleteWitchsPotion.intPool[16] = 1957;
        CompleteWitchsPotion.intPool[17] = 2146;
        CompleteWitchsPotion.intPool[18] = 5905;
        CompleteWitchsPotion.intPool[19] = 7;
        CompleteWitchsPotion.intPool[20] = 3014;
        CompleteWitchsPotion.intPool[21] = 3258;
        CompleteWitchsPotion.intPool[22] = 995;
        CompleteWitchsPotion.intPool[23] = 3091;
        CompleteWitchsPotion.intPool[24] = 3245;
        CompleteWitchsPotion.intPool[25] = 8;
        CompleteWitchsPotion.intPool[26] = 9;
        CompleteWitchsPotion.intPool[27] = 2134;
        CompleteWitchsPotion.intPool[28] = 2142;
        CompleteWitchsPotion.intPool[29] = 114;
        CompleteWitchsPotion.intPool[30] = 3211;
        CompleteWitchsPotion.intPool[31] = 3215;
        CompleteWitchsPotion.intPool[32] = 10;
        CompleteWitchsPotion.intPool[33] = 11;
        CompleteWitchsPotion.intPool[34] = 12;
        CompleteWitchsPotion.intPool[35] = 3194;
        CompleteWitchsPotion.intPool[36] = 3366;
        CompleteWitchsPotion.intPool[37] = 13;
        CompleteWitchsPotion.intPool[38] = 3189;
        CompleteWitchsPotion.intPool[39] = 3267;
        CompleteWitchsPotion.intPool[40] = 14;
        CompleteWitchsPotion.intPool[41] = 15;
        CompleteWitchsPotion.intPool[42] = 16;
    }

    private static void initStringPool() {
        stringPool = new String[intPool[42]];
        // The slot numbers used here resolve to 0, 3, 1, 2, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14
        // and 15, so each of the 16 slots is assigned exactly once.
        stringPool[intPool[0]] = CompleteWitchsPotion.decryptDes("", "");
        stringPool[intPool[2]] = CompleteWitchsPotion.decryptCipher("", "");
        stringPool[intPool[10]] = CompleteWitchsPotion.decryptCipher("", "");
        stringPool[intPool[1]] = CompleteWitchsPotion.decryptCipher("", "");
        stringPool[intPool[11]] = CompleteWitchsPotion.xorDecrypt("", "");
        stringPool[intPool[12]] = CompleteWitchsPotion.decryptDes("", "");
        stringPool[intPool[9]] = CompleteWitchsPotion.decryptCipher("", "");
        stringPool[intPool[19]] = CompleteWitchsPotion.decryptDes("", "");
        stringPool[intPool[25]] = CompleteWitchsPotion.decryptDes("", "");
        stringPool[intPool[26]] = CompleteWitchsPotion.decryptDes("", "");
        stringPool[intPool[32]] = CompleteWitchsPotion.decryptDes("", "");
        stringPool[intPool[33]] = CompleteWitchsPotion.decryptDes("", "");
        stringPool[intPool[34]] = CompleteWitchsPotion.decryptDes("", "");
        stringPool[intPool[37]] = CompleteWitchsPotion.xorDecrypt("", "");
        stringPool[intPool[40]] = CompleteWitchsPotion.decryptCipher("", "");
        stringPool[intPool[41]] = CompleteWitchsPotion.decryptDes("", "");
    }

    private static int i(int n) {
        // Plain array read; an index outside 0 to 42 throws ArrayIndexOutOfBoundsException.
        return intPool[n];
    }

    // string pool slots are addressed through the int pool
    private static String s(int n) {
        // For example, s(19) reads intPool[19] = 7 and returns stringPool[7], and s(12) reads
        // intPool[12] = 5 and returns stringPool[5].
        return stringPool[i(n)];
    }

}
