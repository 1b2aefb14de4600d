/*
 * Drives one quest as a task that, when the configured quest matches Quest2.COOKS_ASSISTANT, reads
 * a progress varp and does one small step on each run call. Stage 0 opens and clicks through an
 * NPC dialog. Stage 1 collects the items with IDs 1927, 1933 and 1944 and then talks to the NPC
 * again. Each helper checks the inventory and either interacts with something nearby or walks to a
 * fixed WorldPoint, so progress relies on run being called again and again. NPC, object and action
 * names come from the static strings table, which three decoders fill once when the class loads.
 */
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

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.DialogOption;
import net.runelite.api.NPC;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.items.Shop;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Completing Cooks Assistant")
public class CooksAssistantTask extends Task {

    private final TaskManager taskManager;
    private final SquireQuesterConfig config;
    private final SquireQuester quester;
    private final Client client;

    @Inject
    public CooksAssistantTask(Client client,SquireQuesterConfig config,SquireQuester quester,TaskManager taskManager){
        this.client = client;
        this.config = config;
        this.quester = quester;
        this.taskManager = taskManager;
    }



    @Override
    public boolean run(){
         // Returns false without acting whenever a different quest is selected in the config.
         if(!config.quest().equals(Quest2.COOKS_ASSISTANT)){
             return false;
         }
        int stage = getQuestProgress();
        System.out.println(stage);
        // Stages of 2 or more return here, so the default branch only catches negative varp
        // values.
        if(stage>=2)return false;
        switch (stage){
            case 0:
             talkToCook();
             return true;
            case 1:
             progressQuest();
             // This pause is on top of the sleep(1) at the end of progressQuest.
             sleep(3);
             return true;
            default:
             return false;
        }
    }

    // Quest progress varp
    private int getQuestProgress() {
        return Vars.getVarp(29);
    }

    private void talkToCook(){
        // An open dialog is answered with a fixed sequence of continues and option picks; only
        // without a dialog is the NPC looked up, so the same call never does both.
        if(Dialog.canContinue() || Dialog.isViewingOptions()){
            System.out.println(strings[11]);
            Dialog.invokeDialog(
                    DialogOption.NPC_CONTINUE,
                    DialogOption.CHAT_OPTION_TWO,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.CHAT_OPTION_ONE,
                    DialogOption.CHAT_OPTION_FOUR,
                    DialogOption.PLAYER_CONTINUE
            );
        } else {
            NPC cook = NPCs.getNearest(strings[9]);
            if(cook != null){
                // After interacting, waits up to 10 until a dialog shows; the next run call then
                // takes the dialog branch above.
                cook.interact(strings[10]);
                // wait until the dialog opens
                sleepWhile(10,
                        ()-> !Dialog.isOpen()
                );
            } else {
                // No NPC in view: walks toward a fixed point, and a later run call retries the
                // lookup.
                Walker.walkTo(new WorldPoint(3206,3215,0));
            }
        }
    }

    private void progressQuest(){
        if(Dialog.canContinue() || Dialog.isViewingOptions()) {
            // The option that is checked for (strings[0]) and the option that is chosen
            // (strings[1]) are separate table entries.
            if (Dialog.hasOption(strings[0])) {
                Dialog.chooseOption(strings[1]);
            }
            Dialog.invokeDialog(
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE
            );
        }
        if (!checkIngredients()) {
                // Items are obtained in order: 1931 or 1933 first, then 1925 or 1927, then the
                // rest; each of the first two branches returns so the next step waits for a later
                // call.
                if (!Inventory.contains(1931) && !Inventory.contains(1933)) {
                    TileItem pot = TileItems.getNearest(strings[2]);
                    if (pot != null) {
                        pot.interact(strings[3]);
                    }
                    System.out.println(strings[4]);
                    return;
                } else if(!Inventory.contains(1925) && !Inventory.contains(1927)){
                    NPC shopkeeper = NPCs.getNearest(strings[5]);
                    if (Shop.isOpen()) {
                        // Buys one 1925 only once the shop window is open; otherwise it talks to
                        // the shopkeeper or walks to the shop point.
                        Shop.buyOne(1925);
                    } else if (shopkeeper != null) {
                        shopkeeper.interact(strings[6]);
                    } else {
                        Walker.walkTo(new WorldPoint(3212,3245,0));
                    }
                    return;
                }
                // Each of these three steps runs only while no dialog is open, and they test the
                // live inventory one after another: gather when 1933 is missing, fetch when 1933
                // is held but 1944 is not, deliver when 1933 and 1944 are held but 1927 is not.
                if(!Dialog.canContinue() && !Dialog.isViewingOptions() && !Inventory.contains(1933)) {
                    gatherIngredients();
                }

                if(!Dialog.canContinue() && !Dialog.isViewingOptions() && Inventory.contains(1933) && !Inventory.contains(1944)) {
                    fetchFinalItem();
                }
                if(!Dialog.canContinue() && !Dialog.isViewingOptions() && !Inventory.contains(1927) && Inventory.contains(1933) && Inventory.contains(1944)) {
                    deliverItemStep();
                }
            }
        // Checked again rather than using else, so the NPC is approached in the same call if the
        // inventory already shows all three items.
        if(checkIngredients()){
            NPC cook = NPCs.getNearest(strings[7]);
            if(cook != null) {
                cook.interact(strings[8]);
                // wait until the dialog opens
                sleepWhile(10,
                        ()-> !Dialog.isOpen()
                );
            } else {
                Walker.walkTo(new WorldPoint(3206,3215,0));
            }
        }
        sleep(1);
    }

    /**
     * Gets 1925 from a tile object looked up by that same ID, and only while holding 1925 goes
     * after 1927 through the object named strings[12].
     */
    private void deliverItemStep() {
        walkOrInteractObject(1925, new WorldPoint(3207,3213,0));
        if (Inventory.contains(1925)) {
            interactOrWalkTo(1927, new WorldPoint(3176,3312,0), strings[12],strings[13]);
        }
    }

    /**
     * Steps depend on holding 1931 and 1947 and on quester.isChatTriggered(); once that flag is
     * set, the 1947 steps are skipped and only the final object (strings[22]/[23]) is used until
     * 1933 is held.
     */
    private void gatherIngredients() {
        walkOrInteractObject(1931, new WorldPoint(3209,3213,0));

        if (!quester.isChatTriggered()) {
            interactOrWalkTo(1947, new WorldPoint(3161,3292,0), strings[14],strings[15]);
        }
        if(Inventory.contains(1931) && Inventory.contains(1947)){
            // The object checked for (strings[16]) and the object interacted with (strings[17])
            // are separate table entries; the walk target is on plane 2.
            if(TileObjects.getNearest(strings[16]) != null){
                TileObjects.getNearest(strings[17]).interact(strings[18]);
            } else {
                Walker.walkTo(new WorldPoint(3164,3306,2));
            }
        }
        if(Inventory.contains(1931) && !Inventory.contains(1947)) {
            if (TileObjects.getNearest(strings[19]) != null && !quester.isChatTriggered()) {
                TileObjects.getNearest(strings[20]).interact(strings[21]);
            }
        }
        if(quester.isChatTriggered() && !Inventory.contains(1933)){
            if(TileObjects.getNearest(strings[22]) != null){
                TileObjects.getNearest(strings[23]).interact(strings[24]);
            } else {
                Walker.walkTo(new WorldPoint(3166,3305,0));
            }
        }
    }

    private void fetchFinalItem() {
        pickUpItem(1944, new WorldPoint(3188,3277,0));
    }
    /**
     * Does nothing if the item is already held; walks to the location both when no item is visible
     * and when the visible item is not interactable.
     */
    public void pickUpItem(int itemID, WorldPoint location) {
        if (!Inventory.contains(itemID)) {
            TileItem item = TileItems.getNearest(itemID);
            if (item != null) {
                if (Reachable.isInteractable(item)) {
                    item.interact(strings[25]);
                } else {
                    Walker.walkTo(location);
                }
            } else {
                Walker.walkTo(location);
            }
        }
    }
    /**
     * Unlike the other helpers, there is no reachability check: any object found by the ID is
     * interacted with straight away using strings[26].
     */
    public void walkOrInteractObject(int itemID, WorldPoint location) {
        if (!Inventory.contains(itemID)) {
            TileObject object = TileObjects.getNearest(itemID);
            if (object == null) {
                Walker.walkTo(location);
            } else {
                object.interact(strings[26]);
            }
        }
    }
    /**
     * Three outcomes: no object by that name means log and pathfind to the fixed location; an
     * object that is not interactable means walk to its own tile; otherwise interact with the
     * given action.
     */
    public void interactOrWalkTo(int itemID, WorldPoint location,String name,String action) {
        if (!Inventory.contains(itemID)) {
            if (TileObjects.getNearest(name) != null) {
                if (Reachable.isInteractable(TileObjects.getNearest(name))) {
                    TileObjects.getNearest(name).interact(action);
                } else {
                    Movement.walkTo(TileObjects.getNearest(name).getWorldLocation());
                }
            } else {
                System.out.println(strings[27]);
                Walker.walkTo(location);
            }
        }
    }
    /**
     * True only when all three IDs 1927, 1933 and 1944 are held; the first missing one returns
     * false.
     */
    public boolean checkIngredients() {

        if(!Inventory.contains(1927)){
            return false;
        } else if(!Inventory.contains(1933)){
            return false;
        } else if(!Inventory.contains(1944)) {
            return false;
        }
        return true;
    }

    private static void initStrings() {
        // Holds 28 slots, indexes 0 to 27, matching every index used above; a failed cipher decode
        // leaves null in its slot.
        strings = new String[28];
        strings[0] = decryptCipherString("", "");
        strings[1] = decryptDesString("", "");
        strings[2] = decryptDesString("", "");
        strings[3] = decryptCipherString("", "");
        strings[4] = decryptCipherString("", "");
        strings[5] = decryptDesString("", "");
        strings[6] = decryptCipherString("", "");
        strings[7] = decryptCipherString("", "");
        strings[8] = decryptDesString("", "");
        strings[9] = decodeXorString("", "");
        strings[10] = decryptCipherString("", "");
        strings[11] = decodeXorString("", "");
        strings[12] = decryptCipherString("", "");
        strings[13] = decodeXorString("", "");
        strings[14] = decodeXorString("", "");
        strings[15] = decryptCipherString("", "");
        strings[16] = decryptCipherString("", "");
        strings[17] = decryptDesString("", "");
        strings[18] = decryptDesString("", "");
        strings[19] = decryptDesString("", "");
        strings[20] = decryptCipherString("", "");
        strings[21] = decodeXorString("", "");
        strings[22] = decodeXorString("", "");
        strings[23] = decryptDesString("", "");
        strings[24] = decryptCipherString("", "");
        strings[25] = decryptCipherString("", "");
        strings[26] = decryptCipherString("", "");
        strings[27] = decryptCipherString("", "");
    }

    static {
        // Static initializers run in text order, and the later declaration of strings has no
        // initializer, so the array assigned here is kept.
        initStrings();
    }

    private static String[] strings;

    private static String decodeXorString(String encodedStr, String key) {
        // The Base64 bytes are read as UTF-8 first, so the XOR below works on chars, not raw
        // bytes.
        encodedStr = new String(Base64.getDecoder().decode(encodedStr.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder output = new StringBuilder();
        char[] keyArray = key.toCharArray();
        int keyIndex = 0;
        for (char c : encodedStr.toCharArray()) {
            // The key repeats by index modulo its length: with a 3-char key, chars 0, 1 and 2 use
            // key chars 0, 1 and 2, and char 3 wraps back to key char 0.
            output.append((char)(c ^ keyArray[keyIndex % keyArray.length]));
            keyIndex++;
        }
        return String.valueOf(output);
    }

    private static String decryptCipherString(String encryptedText, String key) {
        try {
            // The key is the full MessageDigest hash of the UTF-8 key text; the ciphertext is
            // Base64-decoded before doFinal and the result is read as UTF-8.
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            // Any failure, from algorithm lookup to padding, prints the stack trace and yields
            // null instead of throwing.
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDesString(String encryptedText, String key) {
        try {
            // DES takes an 8-byte key, so Arrays.copyOf keeps only the first 8 bytes of the
            // digest.
            SecretKeySpec desKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, desKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
