/*
 * Acts only while Rune Mysteries is the configured quest, reading the quest's varp as its stage on
 * every round. Stage 0 goes to the gate-point step, 1 and 2 to the first NPC, 3 and 4 to the
 * second, and 5 to the third. Stage 6 or more means nothing is left and the task yields. Each step
 * either hands a fixed option sequence to the open dialog, or finds an NPC by a name from
 * stringTable and interacts with it, walking to a fixed point when it cannot. The static block
 * builds the table once, at class load.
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
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Completing Rune Mysteries")
public class RuneMysteriesTask extends Task {

    private final Client client;
    private final SquireQuesterConfig config;
    private final SquireQuester quester;
    private final TaskManager taskManager;

    @Inject
    public RuneMysteriesTask(Client client, SquireQuesterConfig config, SquireQuester quester, TaskManager taskManager) {
        this.client = client;
        this.config = config;
        this.quester = quester;
        this.taskManager = taskManager;
    }

    @Override
    public boolean run() {
        // Compared on every run, so changing the config passes the rounds to other tasks straight
        // away.
        if (!config.quest().equals(Quest2.RUNE_MYSTERIES)) {
			return false;
		}

        int questState = getQuestVarp();
        // Stages 6 and above end the task before anything is printed or moved, which frees the
        // round for later tasks.
        if (questState >= 6) {
            return false;
        }

        // Prints the raw stage on every round that gets this far.
        System.out.println(questState);

        // Stages 1 and 2 take the same step, as do 3 and 4.
        switch (questState) {
            case 0:
                talkAtGatePoint();
                break;
            case 1:
                speakToNpcOne();
                break;
            case 2:
                speakToNpcOne();
                break;
            case 3:
            case 4:
                speakToNpcTwo();
                break;
            case 5:
                speakToNpcThree();
                break;
            // Reached only for negative values, since 0 to 5 have cases and 6 and above returned
            // earlier.
            default:
                return false;
        }
        // True keeps the round for this task even when the step only walked or waited.
        return true;
    }

    /**
     * With a dialog open, it passes this conversation's option sequence to Dialog.invokeDialog and
     * ends the round. Otherwise it finds the nearest NPC named by stringTable[6] and uses
     * stringTable[7] as the action. If there is none, or it cannot be interacted with, it walks
     * toward the fixed point on plane 1.
     */
    private void talkAtGatePoint() {

        if (Dialog.canContinue() || Dialog.isViewingOptions()) {
            // Kept in conversation order and rebuilt on each call. It is handed over whole on
            // every round that finds a dialog open.
            DialogOption[] options = {
                    DialogOption.NPC_CONTINUE,
                    DialogOption.CHAT_OPTION_ONE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.QUEST,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.CHAT_OPTION_ONE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAIN_CONTINUE
            };
            Dialog.invokeDialog(options);
            return;
        }

        // Each step uses its own pair of table entries, a name and then an action: 6 and 7 here, 4
        // and 5, 2 and 3, and 0 and 1 in the other steps.
        NPC npc = NPCs.getNearest(stringTable[6]);

        // A missing NPC and an unreachable one both lead to walking, and the next round looks
        // again.
        if (npc == null || !Reachable.isInteractable(npc)) {
            Walker.walkTo(new WorldPoint(3209, 3223, 1));
            return;
        }

        npc.interact(stringTable[7]);
        // Waits up to 10 ticks for the dialog, so the next round takes the dialog branch instead
        // of interacting again.
        sleepWhile(10, () -> !Dialog.isOpen());
    }

    /**
     * Handles stages 1 and 2. The option list and walk point are the same as in speakToNpcThree;
     * only the table entries used for the NPC's name and action differ, so a change to one list
     * likely belongs in both.
     */
    private void speakToNpcOne() {

        if (Dialog.canContinue() || Dialog.isViewingOptions()) {
            DialogOption[] options = {
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.CHAT_OPTION_ONE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.QUEST,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.QUEST,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,

                    DialogOption.NPC_CONTINUE,
                    DialogOption.CHAT_OPTION_ONE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.CHAT_OPTION_ONE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.QUEST,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE
            };
            Dialog.invokeDialog(options);
            return;
        }

        // Entries 4 and 5 are this step's name and action.
        NPC npc = NPCs.getNearest(stringTable[4]);

        if (npc == null || !Reachable.isInteractable(npc)) {
            Walker.walkTo(new WorldPoint(3104, 9570, 0));
            return;
        }

        npc.interact(stringTable[5]);
        sleepWhile(10, () -> !Dialog.isOpen());
    }

    /**
     * Handles stages 3 and 4 with entries 2 and 3. Unlike the other lists, this one takes the
     * second chat option early in the conversation.
     */
    private void speakToNpcTwo() {

        if (Dialog.canContinue() || Dialog.isViewingOptions()) {
            DialogOption[] options = {
                    DialogOption.NPC_CONTINUE,
                    DialogOption.CHAT_OPTION_TWO,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.QUEST,
                    DialogOption.NPC_CONTINUE,

                    DialogOption.QUEST,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.QUEST
            };
            Dialog.invokeDialog(options);
            return;
        }

        NPC npc = NPCs.getNearest(stringTable[2]);

        if (npc == null || !Reachable.isInteractable(npc)) {
            Walker.walkTo(new WorldPoint(3252, 3401, 0));
            return;
        }

        npc.interact(stringTable[3]);
        sleepWhile(10, () -> !Dialog.isOpen());

    }

    /**
     * Handles stage 5 with entries 0 and 1, using the same option list and walk point as
     * speakToNpcOne.
     */
    private void speakToNpcThree() {

        if (Dialog.canContinue() || Dialog.isViewingOptions()) {
            DialogOption[] options = {
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.CHAT_OPTION_ONE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.QUEST,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.QUEST,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,

                    DialogOption.NPC_CONTINUE,
                    DialogOption.CHAT_OPTION_ONE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.CHAT_OPTION_ONE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.QUEST,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE
            };
            Dialog.invokeDialog(options);
            return;
        }

		NPC npc = NPCs.getNearest(stringTable[0]);

        if (npc == null || !Reachable.isInteractable(npc)) {
            Walker.walkTo(new WorldPoint(3104, 9570, 0));
            return;
        }

        npc.interact(stringTable[1]);
        sleepWhile(10, () -> !Dialog.isOpen());
	}


    /**
     * Reads the varp fresh on each call, so run always sees the current stage.
     */
    private int getQuestVarp() {
        return Vars.getVarp(QuestVarp.QUEST_RUNE_MYSTERIES.getId());
    }

    /**
     * Filled by the static block below before any instance exists. Entries 0 to 7 form four
     * name-and-action pairs, one pair per step.
     */
    private static final String[] stringTable;

    // Names and actions used by the dialog steps, decoded at class load
    static {
        // Each entry comes from one of three decoding routines, chosen per entry.
        stringTable = new String[8];
        stringTable[0] = decryptDes("", "");
        stringTable[1] = decryptDes("", "");
        stringTable[2] = decodeXor("", "");
        stringTable[3] = decryptAes("", "");
        stringTable[4] = decryptDes("", "");
        stringTable[5] = decodeXor("", "");
        stringTable[6] = decodeXor("", "");
        stringTable[7] = decodeXor("", "");
    }

    /**
     * Hashes the key string, builds a DES key from the digest, Base64-decodes the text, and
     * decrypts it to UTF-8. On any exception it prints the trace and returns null, which then
     * becomes that table entry.
     */
    private static String decryptDes(String text, String key) {
        String result = null;
        try {
            // DES takes an 8-byte key, so Arrays.copyOf keeps only the digest's first 8 bytes.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(
                    MessageDigest.getInstance("")
                            .digest(key.getBytes(StandardCharsets.UTF_8)),
                            8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            byte[] encrypted = Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8));
            result = new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same shape as decryptDes, but the whole digest becomes the key. Failures print a trace and
     * return null.
     */
    private static String decryptAes(String text, String key) {
        String result = null;
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            byte[] keyBytes = sha.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] encrypted = Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8));
            result = new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Base64-decodes the input to UTF-8 text and XORs each character with the key's characters in
     * turn, wrapping around. With key "ab", characters t0 to t3 become t0^a, t1^b, t2^a and t3^b.
     * No exception is caught here, so bad Base64 throws out of the static block and the class
     * fails to load.
     */
    private static String decodeXor(String encoded, String key) {
        String decoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder xorPart = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int index = 0;

        for (int currentChar = 0, length = (decoded.toCharArray()).length;
             currentChar < length;
             currentChar++) {
            char character = (decoded.toCharArray())[currentChar];
            // index always equals currentChar, so the key repeats every keyChars.length
            // characters.
            xorPart.append((char) (character ^ keyChars[index % keyChars.length]));
            index++;
        }
        return String.valueOf(xorPart);
    }

}
