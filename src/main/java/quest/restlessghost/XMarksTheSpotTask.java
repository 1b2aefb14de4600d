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

@TaskDesc(name = "Completing X Marks The Spot")
public class XMarksTheSpotTask extends Task {

    private final SquireQuesterConfig config;
    private static String[] dialogTexts;
    private static int[] constants;

    static {
        initConstants();
        initDialogTexts();
    }

    @Inject
    public XMarksTheSpotTask(SquireQuesterConfig config) {
        this.config = config;
    }

    @Override
    public boolean run() {
        // We want to check if this task should continue running and return if we should stop the task.
        if (!config.quest()
                .equals(Quest2.X_MARKS_THE_SPOT)) { //This is the broadest check for our task.  If this is true, we can continue all the way down.
            return false;
        }

        // Fetch the current varbit value.
        final int varbitValue = getQuestVarbitValue();

        // Ensure the quest is not already complete.
        if (varbitValue >= constants[1]) {
            return false;
        }

        System.out.println(varbitValue);

        switch (varbitValue) {
            // The quest has not been started yet.
            case 0:
                pickUpOrWalkToItem();
                talkToFirstNpc();
                break;
            case 1:
                talkToFirstNpc();
                break;
            // From here on the item is used at one spot per state.
            case 2:
                useItemNearSpotFour();
                break;
            case 3:
                useItemNearSpotThree();
                break;
            case 4:
                useItemNearSpotTwo();
                break;
            case 5:
                useItemNearSpotOne();
                break;
            case 6:
                continueDialog();
                talkToSecondNpc();
                break;
            case 7:
                continueDialog();
                break;
            default:
                return false;
        }
        // If we are here, that means we need to continue the task.
        return true;
    }

    // In layman's terms, it gets the current state of our quest in the game's code.
    private int getQuestVarbitValue() {
        return Static.getClient().getVarbitValue(QuestVarbit.QUEST_X_MARKS_THE_SPOT.getId());
    }

    private void pickUpOrWalkToItem() {
        // Ensure we have not already obtained the required item.
        if (Inventory.contains(constants[14])) {
            return;
        }

        // Try and find the item on the ground.
        final TileItem groundItem = TileItems.getNearest(constants[14]);

        // Check if we could find the item within the given scene.
        if (groundItem != null) {
            groundItem.interact(dialogTexts[constants[9]]);
        } else {
            // We couldn't find it, so walk closer to it.
            Walker.walkTo(new WorldPoint(constants[21], constants[22], constants[2]));
        }
    }

    private void talkToFirstNpc() {
        // Ensure we are holding the item.
        if (!Inventory.contains(constants[14])) {
            return;
        }

        // Name of the NPC we wish to talk to.
        final String npcName = dialogTexts[constants[10]];

        // World location of where we should move if the NPC is not within the scene.
        final WorldPoint npcLocation = new WorldPoint(constants[23], constants[24], constants[0]);

        // Dialog options to invoke in order once the conversation is open.
        final DialogOption[] dialogOptions = new DialogOption[]{
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_TWO,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE
        };

        talkToNpcByName(npcName, npcLocation, dialogOptions);
    }

    private void useItemNearSpotOne() {
        // Ensure we are close enough to the location that we want to interact with.
        if (Players.getLocal().getWorldLocation().distanceTo(new WorldPoint(constants[12], constants[13], constants[0])) > 0) {
            // If we are not, we will walk to the location.
            Walker.walkTo(new WorldPoint(constants[12], constants[13], constants[0]));
        } else {
            // If we are, we will use the item on the spot.
            Inventory.getFirst(constants[14]).interact(dialogTexts[constants[2]]);
        }
    }

    private void useItemNearSpotTwo() {
        // Ensure we are close enough to the location that we want to interact with.
        if (Players.getLocal().getWorldLocation().distanceTo(new WorldPoint(constants[15], constants[16], constants[0])) > 0) {
            // If we are not, we will walk to the location.
            Walker.walkTo(new WorldPoint(constants[15], constants[16], constants[0]));
        } else {
            // If we are, we will use the item on the spot.
            Inventory.getFirst(constants[14]).interact(dialogTexts[constants[6]]);
        }
    }

    private void useItemNearSpotThree() {
        // Ensure we are close enough to the location that we want to interact with.
        if (Players.getLocal().getWorldLocation().distanceTo(new WorldPoint(constants[17], constants[18], constants[0])) > 0) {
            // If we are not, we will walk to the location.
            Walker.walkTo(new WorldPoint(constants[17], constants[18], constants[0]));
        } else {
            // If we are, we will use the item on the spot.
            Inventory.getFirst(constants[14]).interact(dialogTexts[constants[7]]);
        }
    }

    private void useItemNearSpotFour() {
        // Ensure we are close enough to the location that we want to interact with.
        if (Players.getLocal().getWorldLocation().distanceTo(new WorldPoint(constants[19], constants[20], constants[0])) > 0) {
            // If we are not, we will walk to the location.
            Walker.walkTo(new WorldPoint(constants[19], constants[20], constants[0]));
        } else {
            // If we are, we will use the item on the spot.
            Inventory.getFirst(constants[14]).interact(dialogTexts[constants[8]]);
        }
    }

    private void talkToSecondNpc() {
        // Ensure we are holding the item.
        if (!Inventory.contains(constants[3])) {
            return;
        }

        // Name of the NPC we wish to talk to.
        final String npcName = dialogTexts[constants[0]];

        // World location of where we should move if the NPC is not within the scene.
        final WorldPoint npcLocation = new WorldPoint(constants[4], constants[5], constants[0]);

        // Dialog options to invoke in order once the conversation is open.
        final DialogOption[] dialogOptions = new DialogOption[]{
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE
        };
        talkToNpcByName(npcName, npcLocation, dialogOptions);
    }

    private void continueDialog() {
        if (Dialog.canContinue()) {
            Dialog.continueSpace();
        }
    }

    private void talkToNpcByName(String npcName, WorldPoint worldPoint, DialogOption... orderedDialogs) {
        if (Dialog.isOpen()) {
            // Our dialog is open for this task!
            Dialog.invokeDialog(orderedDialogs);
            return;
        }
        final NPC npc = NPCs.getNearest(npcName);
        if (npc != null && Reachable.isInteractable(npc)) {
            npc.interact(dialogTexts[constants[26]]);
        } else {
            System.out.println(dialogTexts[constants[25]]);
            Walker.walkTo(worldPoint);
        }
    }

    private void talkToNpcById(int npcId, WorldPoint worldPoint, DialogOption... orderedDialogs) {
        if (Dialog.isOpen()) {
            // Our dialog is open for this task!
            Dialog.invokeDialog(orderedDialogs);
            return;
        }
        final NPC npc = NPCs.getNearest(npcId);
        if (npc != null && Reachable.isInteractable(npc)) {
            npc.interact(dialogTexts[constants[11]]);
        } else {
            System.out.println(dialogTexts[constants[1]]);
            Walker.walkTo(worldPoint);
        }
    }

    private static void initConstants() {
        constants = new int[28];
        constants[0] = 0;
        constants[1] = 8;
        constants[2] = 1;
        constants[3] = 23071;
        constants[4] = 3054;
        constants[5] = 3246;
        constants[6] = 2;
        constants[7] = 3;
        constants[8] = 4;
        constants[9] = 5;
        constants[10] = 6;
        constants[11] = 7;
        constants[12] = 3078;
        constants[13] = 3259;
        constants[14] = 952;
        constants[15] = 3109;
        constants[16] = 3264;
        constants[17] = 3203;
        constants[18] = 3212;
        constants[19] = 3230;
        constants[20] = 3209;
        constants[21] = 3216;
        constants[22] = 3411;
        constants[23] = 3229;
        constants[24] = 3241;
        constants[25] = 10;
        constants[26] = 9;
        constants[27] = 11;
    }

    private static void initDialogTexts() {
        int index = 0;
        dialogTexts = new String[constants[27]];

        dialogTexts[index++] = decryptDes("", "");
        dialogTexts[index++] = decryptDesEmptyKey("", "");
        dialogTexts[index++] = decryptDesEmptyKey("", "");
        dialogTexts[index++] = decryptDes("", "");
        dialogTexts[index++] = decryptDesEmptyKey("", "");
        dialogTexts[index++] = xorDecode("", "");
        dialogTexts[index++] = decryptDes("", "");
        dialogTexts[index++] = xorDecode("", "");
        dialogTexts[index++] = decryptDesEmptyKey("", "");
        dialogTexts[index++] = decryptDes("", "");
        dialogTexts[index] = decryptDesEmptyKey("", "");
    }

    private static String decryptDes(String data, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[1]), "DES");

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);

            byte[] dataDecoded = Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8));

            return new String(cipher.doFinal(dataDecoded), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String decryptDesEmptyKey(String data, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");

            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);

            byte[] dataDecoded = Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8));

            return new String(cipher.doFinal(dataDecoded), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String xorDecode(String data, String key) {
        String result = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder decrypted = new StringBuilder();
        int i = constants[0];
        char[] keyChars = key.toCharArray();
        for (char c : result.toCharArray()) {
            decrypted.append((char) (c ^ keyChars[i
                    % keyChars.length]));
            i++;
        }
        return String.valueOf(decrypted);
    }


}
