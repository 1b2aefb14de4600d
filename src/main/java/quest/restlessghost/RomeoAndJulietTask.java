/*
 * Automates one quest one step at a time by reading the quest's progress varp and acting on the
 * stage value it finds. Depending on the stage, it walks somewhere, uses an object, or talks to an
 * NPC while feeding it a fixed sequence of dialog choices. Every id, coordinate, plane, array size
 * and index comes from the static ints table, and every action text passed to interact comes from
 * the strings table. Both tables are filled once in the static initializer, ints first, because
 * the string decoders and the string indices read ints. Most chat stages end in talkToNpc, which
 * does exactly one of three things per call: answer an open dialog, walk toward the NPC, or start
 * the conversation.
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
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(
        name = "Completing Romeo And Juliet"
)
public class RomeoAndJulietTask extends Task {

    /**
     * Injected settings. Only quest() is read, to decide whether this task applies at all.
     */
    private final SquireQuesterConfig config;

    @Inject
    public RomeoAndJulietTask(SquireQuesterConfig config)
    {
        this.config = config;
    }

    @Override
    public boolean run()
    {
        // When another quest is configured, nothing is done, and the else branch returns ints[0]
        // != 0.
        if (config.quest().equals(Quest2.ROMEO_AND_JULIET))
        {
            int progress = getQuestProgress();
            // A progress value at or above ints[1] counts as finished, and no stage action runs.
            if (progress >= ints[1]) return ints[0] != 0;
            System.out.println(progress);

            // Cases match exact progress values. A value below ints[1] that is not listed drops
            // out of the switch to the final return with no action taken.
            switch (progress)
            {
                // Stage 0 runs two steps whose guards are opposite: useObjectNearSpot acts only
                // while item ints[29] is missing, and chatAtStage0 acts only once it is held. So
                // each call does one or the other.
                case 0:
                    useObjectNearSpot();
                    chatAtStage0();
                    // ints[2] is 1, so every stage branch returns true, while the other exits
                    // return ints[0] != 0.
                    return ints[2] != 0;
                // Stage 7 only clicks through a continuable dialog. Nothing else is started.
                case 7:
                    dismissDialog();
                    return ints[2] != 0;
                case 10:
                    approachJuliet();
                    return ints[2] != 0;
                // Any pending continue prompt is cleared first. If no dialog is left open,
                // talkToNpc then walks to or interacts with the NPC.
                case 20:
                    dismissDialog();
                    chatAtStage20();
                    return ints[2] != 0;
                case 30:
                    chatAtStage30();
                    return ints[2] != 0;
                case 40:
                    chatAtStage40();
                    return ints[2] != 0;
                case 50:
                    chatAtStage50();
                    return ints[2] != 0;
                case 60:
                    chatAtStage60();
                    return ints[2] != 0;

            }
        }
        else
        {
            return ints[0] != 0;
        }
        return ints[0] != 0;
    }

    private int getQuestProgress()
    {
        // Raw varp value for this quest, compared by run against the stage numbers and ints[1].
        return Vars.getVarp(QuestVarp.QUEST_ROMEO_AND_JULIET.getId());
    }

    /**
     * Does nothing when the dialog has no continue prompt, so it is harmless to call on stages
     * where no dialog is open.
     */
    private void dismissDialog()
    {
        if (Dialog.canContinue())
        {
            Dialog.continueSpace();
        }
    }

    private void chatAtStage0()
    {
        // only talk once the item is in the inventory
        if (!Inventory.contains(ints[29])) return;

        // Stages 0, 20 and 60 share this NPC id and meeting point, on plane ints[0].
        int npcId = ints[3];
        WorldPoint pt = new WorldPoint(ints[4], ints[5], ints[0]);
        // The array has ints[6] slots, filled at indices ints[0], 1, 2, 3 and ints[9] through
        // ints[19]. The order of the slots is the order in which the answers are offered to the
        // dialog.
        DialogOption[] options = new DialogOption[ints[6]];
        options[ints[0]] = DialogOption.NPC_CONTINUE;
        options[ints[2]] = DialogOption.CHAT_OPTION_ONE;
        options[ints[7]] = DialogOption.PLAYER_CONTINUE;
        options[ints[8]] = DialogOption.PLAYER_CONTINUE;
        options[ints[9]] = DialogOption.NPC_CONTINUE;
        options[ints[10]] = DialogOption.NPC_CONTINUE;
        options[ints[11]] = DialogOption.PLAYER_CONTINUE;
        options[ints[12]] = DialogOption.NPC_CONTINUE;
        options[ints[13]] = DialogOption.NPC_CONTINUE;
        options[ints[14]] = DialogOption.PLAYER_CONTINUE;
        options[ints[15]] = DialogOption.NPC_CONTINUE;
        options[ints[16]] = DialogOption.NPC_CONTINUE;
        options[ints[17]] = DialogOption.PLAYER_CONTINUE;
        options[ints[18]] = DialogOption.NPC_CONTINUE;
        options[ints[19]] = DialogOption.CHAT_OPTION_ONE;
        talkToNpc(npcId, pt, options);
    }

    private void approachJuliet()
    {
        // Looked up only to test for absence; the conversation itself finds the NPC again inside
        // talkToNpc.
        NPC juliet = NPCs.getNearest(ints[20]);

        // walks towards the NPC, then still hands the open dialog to talkToNpc
        if (Dialog.isOpen() && isNull(juliet))
        {
            Walker.walkTo(new WorldPoint(ints[21], ints[22], ints[2]));
        }
        // Same NPC id and point as stage 50, on plane ints[2], which is 1.
        int npcId = ints[20];
        WorldPoint pt = new WorldPoint(ints[21], ints[22], ints[2]);
        DialogOption[] options = new DialogOption[ints[6]];
        options[ints[0]] = DialogOption.NPC_CONTINUE;
        options[ints[2]] = DialogOption.CHAT_OPTION_ONE;
        options[ints[7]] = DialogOption.PLAYER_CONTINUE;
        options[ints[8]] = DialogOption.PLAYER_CONTINUE;
        options[ints[9]] = DialogOption.NPC_CONTINUE;
        options[ints[10]] = DialogOption.NPC_CONTINUE;
        options[ints[11]] = DialogOption.PLAYER_CONTINUE;
        options[ints[12]] = DialogOption.NPC_CONTINUE;
        options[ints[13]] = DialogOption.NPC_CONTINUE;
        options[ints[14]] = DialogOption.PLAYER_CONTINUE;
        options[ints[15]] = DialogOption.NPC_CONTINUE;
        options[ints[16]] = DialogOption.NPC_CONTINUE;
        options[ints[17]] = DialogOption.PLAYER_CONTINUE;
        options[ints[18]] = DialogOption.NPC_CONTINUE;
        options[ints[19]] = DialogOption.CHAT_OPTION_ONE;
        talkToNpc(npcId, pt, options);
    }

    /**
     * Same NPC, point and choices as stage 60, except that the final slot picks the fourth chat
     * option instead of the first.
     */
    private void chatAtStage20()
    {
        int npcId = ints[3];
        WorldPoint pt = new WorldPoint(ints[4], ints[5], ints[0]);
        DialogOption[] options = new DialogOption[ints[6]];
        options[ints[0]] = DialogOption.NPC_CONTINUE;
        options[ints[2]] = DialogOption.CHAT_OPTION_ONE;
        options[ints[7]] = DialogOption.PLAYER_CONTINUE;
        options[ints[8]] = DialogOption.PLAYER_CONTINUE;
        options[ints[9]] = DialogOption.NPC_CONTINUE;
        options[ints[10]] = DialogOption.NPC_CONTINUE;
        options[ints[11]] = DialogOption.PLAYER_CONTINUE;
        options[ints[12]] = DialogOption.NPC_CONTINUE;
        options[ints[13]] = DialogOption.NPC_CONTINUE;
        options[ints[14]] = DialogOption.PLAYER_CONTINUE;
        options[ints[15]] = DialogOption.NPC_CONTINUE;
        options[ints[16]] = DialogOption.NPC_CONTINUE;
        options[ints[17]] = DialogOption.PLAYER_CONTINUE;
        options[ints[18]] = DialogOption.NPC_CONTINUE;
        options[ints[19]] = DialogOption.CHAT_OPTION_FOUR;
        talkToNpc(npcId, pt, options);
    }

    private void chatAtStage30()
    {
        // This stage talks to a different NPC, ints[26], at point ints[27], ints[28].
        int npcId = ints[26];
        WorldPoint pt = new WorldPoint(ints[27], ints[28], ints[0]);
        DialogOption[] options = new DialogOption[ints[6]];
        options[ints[0]] = DialogOption.NPC_CONTINUE;
        options[ints[2]] = DialogOption.NPC_CONTINUE;
        options[ints[7]] = DialogOption.PLAYER_CONTINUE;
        options[ints[8]] = DialogOption.NPC_CONTINUE;
        options[ints[9]] = DialogOption.NPC_CONTINUE;
        options[ints[10]] = DialogOption.NPC_CONTINUE;
        options[ints[11]] = DialogOption.PLAYER_CONTINUE;
        options[ints[12]] = DialogOption.NPC_CONTINUE;
        options[ints[13]] = DialogOption.PLAYER_CONTINUE;
        options[ints[14]] = DialogOption.NPC_CONTINUE;
        options[ints[15]] = DialogOption.PLAYER_CONTINUE;
        options[ints[16]] = DialogOption.NPC_CONTINUE;
        options[ints[17]] = DialogOption.PLAYER_CONTINUE;
        options[ints[18]] = DialogOption.NPC_CONTINUE;
        options[ints[19]] = DialogOption.PLAYER_CONTINUE;
        talkToNpc(npcId, pt, options);
    }

    private void chatAtStage40()
    {
        // This stage talks to the NPC ints[23] at point ints[24], ints[25]. Its second and third
        // answers pick chat options two and one.
        int npcId = ints[23];
        WorldPoint pt = new WorldPoint(ints[24], ints[25], ints[0]);
        DialogOption[] options = new DialogOption[ints[6]];
        options[ints[0]] = DialogOption.NPC_CONTINUE;
        options[ints[2]] = DialogOption.CHAT_OPTION_TWO;
        options[ints[7]] = DialogOption.CHAT_OPTION_ONE;
        options[ints[8]] = DialogOption.NPC_CONTINUE;
        options[ints[9]] = DialogOption.PLAYER_CONTINUE;
        options[ints[10]] = DialogOption.NPC_CONTINUE;
        options[ints[11]] = DialogOption.NPC_CONTINUE;
        options[ints[12]] = DialogOption.NPC_CONTINUE;
        options[ints[13]] = DialogOption.PLAYER_CONTINUE;
        options[ints[14]] = DialogOption.NPC_CONTINUE;
        options[ints[15]] = DialogOption.PLAYER_CONTINUE;
        options[ints[16]] = DialogOption.NPC_CONTINUE;
        options[ints[17]] = DialogOption.PLAYER_CONTINUE;
        options[ints[18]] = DialogOption.NPC_CONTINUE;
        options[ints[19]] = DialogOption.PLAYER_CONTINUE;
        talkToNpc(npcId, pt, options);
    }

    private void chatAtStage50()
    {
        int npcId = ints[20];
        WorldPoint pt = new WorldPoint(ints[21], ints[22], ints[2]);
        DialogOption[] options = new DialogOption[ints[6]];
        // Unlike the other sequences, this one starts with a player continue and has a QUEST entry
        // at index ints[16].
        options[ints[0]] = DialogOption.PLAYER_CONTINUE;
        options[ints[2]] = DialogOption.NPC_CONTINUE;
        options[ints[7]] = DialogOption.PLAYER_CONTINUE;
        options[ints[8]] = DialogOption.NPC_CONTINUE;
        options[ints[9]] = DialogOption.PLAYER_CONTINUE;
        options[ints[10]] = DialogOption.NPC_CONTINUE;
        options[ints[11]] = DialogOption.NPC_CONTINUE;
        options[ints[12]] = DialogOption.PLAYER_CONTINUE;
        options[ints[13]] = DialogOption.NPC_CONTINUE;
        options[ints[14]] = DialogOption.PLAYER_CONTINUE;
        options[ints[15]] = DialogOption.NPC_CONTINUE;
        options[ints[16]] = DialogOption.QUEST;
        options[ints[17]] = DialogOption.PLAYER_CONTINUE;
        options[ints[18]] = DialogOption.NPC_CONTINUE;
        options[ints[19]] = DialogOption.CHAT_OPTION_ONE;
        talkToNpc(npcId, pt, options);
    }

    private void chatAtStage60()
    {
        int npcId = ints[3];
        WorldPoint pt = new WorldPoint(ints[4], ints[5], ints[0]);
        DialogOption[] options = new DialogOption[ints[6]];
        options[ints[0]] = DialogOption.NPC_CONTINUE;
        options[ints[2]] = DialogOption.CHAT_OPTION_ONE;
        options[ints[7]] = DialogOption.PLAYER_CONTINUE;
        options[ints[8]] = DialogOption.PLAYER_CONTINUE;
        options[ints[9]] = DialogOption.NPC_CONTINUE;
        options[ints[10]] = DialogOption.NPC_CONTINUE;
        options[ints[11]] = DialogOption.PLAYER_CONTINUE;
        options[ints[12]] = DialogOption.NPC_CONTINUE;
        options[ints[13]] = DialogOption.NPC_CONTINUE;
        options[ints[14]] = DialogOption.PLAYER_CONTINUE;
        options[ints[15]] = DialogOption.NPC_CONTINUE;
        options[ints[16]] = DialogOption.NPC_CONTINUE;
        options[ints[17]] = DialogOption.PLAYER_CONTINUE;
        options[ints[18]] = DialogOption.NPC_CONTINUE;
        options[ints[19]] = DialogOption.CHAT_OPTION_ONE;
        talkToNpc(npcId, pt, options);
    }

    /**
     * Each of the four collectItemNearSpot methods moves until the distance to its tile is exactly
     * 0. Only then does it use the first inventory item ints[35], with an action that differs per
     * spot.
     */
    private void collectItemNearSpotA()
    {
        if (Players.getLocal().getWorldLocation().distanceTo(new WorldPoint(ints[33], ints[34], ints[0])) > 0)
        {
            Walker.walkTo(new WorldPoint(ints[33], ints[34], ints[0]));
            // Returning after the walk request means that the item action is only tried on a later
            // call, once the player stands on the tile.
            return;
        }

        Inventory.getFirst(ints[35]).interact(strings[ints[2]]);
    }

    private void collectItemNearSpotB()
    {
        if (Players.getLocal().getWorldLocation().distanceTo(new WorldPoint(ints[40], ints[41], ints[0])) > 0)
        {
            Walker.walkTo(new WorldPoint(ints[40], ints[41], ints[0]));
            return;
        }

        Inventory.getFirst(ints[35]).interact(strings[ints[9]]);
    }

    private void collectItemNearSpotC()
    {
        if (Players.getLocal().getWorldLocation().distanceTo(new WorldPoint(ints[36], ints[37], ints[0])) > 0)
        {
            Walker.walkTo(new WorldPoint(ints[36], ints[37], ints[0]));
            return;
        }

        Inventory.getFirst(ints[35]).interact(strings[ints[7]]);
    }

    private void collectItemNearSpotD()
    {
        if (Players.getLocal().getWorldLocation().distanceTo(new WorldPoint(ints[38], ints[39], ints[0])) > 0)
        {
            Walker.walkTo(new WorldPoint(ints[38], ints[39], ints[0]));
            return;
        }

        Inventory.getFirst(ints[35]).interact(strings[ints[8]]);
    }

    private void takeGroundItem()
    {
        // Skipped once item ints[35] is held. This is the same item that the collect methods and
        // talkToNpcWithItem depend on.
        if (Inventory.contains(ints[35])) return;

        TileItem groundItem = TileItems.getNearest(ints[35]);
        if (isNotNull(groundItem))
        {
            groundItem.interact(strings[ints[10]]);
        }
        else
        {
            // If no ground item of that id is visible, the player walks to the fallback point on
            // plane 1 and looks again on the next call.
            Walker.walkTo(new WorldPoint(ints[42], ints[43], ints[2]));
        }
    }

    private void useObjectNearSpot()
    {
        // This guard is what hands stage 0 over to chatAtStage0 once the item is obtained.
        if (Inventory.contains(ints[29]))
        {
            return;
        }

        TileObject obj = TileObjects.getNearest(ints[30]);

        // Both a missing object and one that cannot be reached from here lead to walking toward
        // the fixed point instead.
        if (isNotNull(obj) && Reachable.isInteractable(obj))
        {
            obj.interact(strings[ints[0]]);
        }
        else
        {
            Walker.walkTo(new WorldPoint(ints[31], ints[32], ints[0]));
        }
    }

    private void talkToNpcWithItem()
    {
        // Needs item ints[35]. Its array is shorter, with ints[15] slots whose indices run up to
        // ints[14].
        if (!Inventory.contains(ints[35])) return;

        int npcId = ints[44];
        WorldPoint pt = new WorldPoint(ints[45], ints[46], ints[0]);
        DialogOption[] options = new DialogOption[ints[15]];
        options[ints[0]] = DialogOption.NPC_CONTINUE;
        options[ints[2]] = DialogOption.CHAT_OPTION_TWO;
        options[ints[7]] = DialogOption.PLAYER_CONTINUE;
        options[ints[8]] = DialogOption.NPC_CONTINUE;
        options[ints[9]] = DialogOption.PLAYER_CONTINUE;
        options[ints[10]] = DialogOption.NPC_CONTINUE;
        options[ints[11]] = DialogOption.PLAYER_CONTINUE;
        options[ints[12]] = DialogOption.NPC_CONTINUE;
        options[ints[13]] = DialogOption.NPC_CONTINUE;
        options[ints[14]] = DialogOption.CHAT_OPTION_ONE;
        talkToNpc(npcId, pt, options);
    }

    /**
     * Answers an open dialog with the whole options sequence. Otherwise it either walks to walkTo
     * when the NPC is absent or unreachable, or interacts with the NPC using action
     * strings[ints[11]].
     */
    private void talkToNpc(int npcId, WorldPoint walkTo, DialogOption... options)
    {
        // Checked before any NPC lookup, so while a conversation is open the NPC id and walk point
        // are ignored.
        if (Dialog.isOpen()) {
            Dialog.invokeDialog(options);
            return;
        }

        NPC npc = NPCs.getNearest(npcId);

        if (!isNotNull(npc) || !Reachable.isInteractable(npc))
        {
            // Logs a message taken from the strings table before each walk request.
            System.out.println(strings[ints[12]]);
            Walker.walkTo(walkTo);
        }
        else
        {
            npc.interact(strings[ints[11]]);
        }
    }

    private static boolean isNotNull(Object obj)
    {
        return obj != null;
    }

    private static boolean isNull(Object obj)
    {
        return obj == null;
    }

    // DES
    private static String decryptDes(String data, String secret) {
        // Returns null when any step throws, so the caller stores null in the strings table.
        String decoded = null;
        try {

            MessageDigest sha = MessageDigest.getInstance("");
            // The key is the digest of the secret's UTF-8 bytes, cut down by the next line to
            // ints[13] bytes, as a DES key requires.
            byte[] key = sha.digest(secret.getBytes(StandardCharsets.UTF_8));
            key = Arrays.copyOf(key, ints[13]); // use only the first 8 bytes

            SecretKeySpec secretKey = new SecretKeySpec(key, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // ints[7] is 2, which is the value of Cipher.DECRYPT_MODE.
            cipher.init(ints[7], secretKey);
            // The text is Base64-decoded first, then decrypted, and the plaintext bytes are read
            // back as UTF-8.
            decoded = new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            // Bad Base64, a bad key or bad padding all end here. The stack trace is printed and
            // null is returned.
            e.printStackTrace();
        }
        return decoded;
    }

    private static String decryptCipher(String data, String secret) {
        // Works like decryptDes, but the whole digest is used as the key with no truncation.
        String decoded = null;
        try {

            MessageDigest sha = MessageDigest.getInstance("");
            byte[] key = sha.digest(secret.getBytes(StandardCharsets.UTF_8));

            SecretKeySpec secretKey = new SecretKeySpec(key, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(ints[7], secretKey);
            decoded = new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return decoded;
    }

    /**
     * Base64-decodes s into text, then XORs each character with the key characters, repeating the
     * key cyclically.
     */
    private static String decodeXor(String s, String key) {
        s = new String(
                Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // j and i start equal and are both advanced once per pass, so j always matches the index
        // of the character being decoded.
        int j = ints[0];
        char[] ac = s.toCharArray();
        int n = ac.length;
        int i = ints[0];

        while (isLessThan(i, n)) {
            char c = ac[i];
            // Example: with a key of length 3, characters 0 to 4 are XORed with key characters 0,
            // 1, 2, 0, 1.
            sb.append((char) (c ^ keyChars[j % keyChars.length]));
            j++;
            // " ".length() is 1, so exactly one character is processed per pass.
            i += " ".length();
        }
        return String.valueOf(sb);
    }

    /**
     * Builds the 47-entry table. Every ints index used in this class lies between 0 and 46.
     */
    private static void initInts()
    {
        ints = new int[47];
        ints[0] = (0xbe ^ 0xa2) & ~(0xbb ^ 0xa7);
        ints[1] = 0xcd ^ 0xb5;
        // Entries 2, 7 and 8 are the lengths of one-, two- and three-space strings, which are 1, 2
        // and 3. These are the dialog slots right after ints[0].
        ints[2] = " ".length();
        ints[3] = ~0x6c00 & 0x7fad;
        ints[4] = -(~0xd9c & 0x5dff) & (~0x310 & 0x5fff);
        ints[5] = ~0x6020 & 0x6d7f;
        ints[6] = 0xb8 ^ 0xb7;
        ints[7] = "  ".length();
        ints[8] = "   ".length();
        ints[9] = 0x4d ^ 0x7b ^ (0xaf ^ 0x9d);
        ints[10] = 0x1c ^ 0x19;
        ints[11] = 0 ^ 6;
        ints[12] = 0xe0 ^ 0x9c ^ (0xe7 ^ 0x9c);
        ints[13] = 0xa5 ^ 0xad;
        ints[14] = 0xa2 ^ 0xab;
        ints[15] = 0xe ^ 4;
        ints[16] = " ".length() ^ (0xb9 ^ 0xb3);
        ints[17] = 0x62 ^ 0x6e;
        ints[18] = 0x9d ^ 0x90;
        ints[19] = 0x13 ^ 0x1d;
        ints[20] = -(~0x161a & 0x3e1f) & (~0x4000 & 0x7baf);
        ints[21] = ~0x50a8 & 0x5cfd;
        ints[22] = -(~0x2d48 & 0x3f4d) & (~0xa & 0x1f6f);
        ints[23] = ~0x4451 & 0x57fd;
        ints[24] = -(~0x2860 & 0x6be1) & (~0x1000 & 0x5ffb);
        ints[25] = ~0x11 & 0xd5d;
        ints[26] = ~0x4040 & 0x53ee;
        ints[27] = -(~0x2c90 & 0x7eda) & (~0x100 & 0x5fff);
        ints[28] = ~0x3228 & 0x3fbf;
        ints[29] = -(~0x26a4 & 0x27af) & (~0x2804 & 0x2bff);
        ints[30] = ~0x2324 & 0x7f6d;
        ints[31] = ~0x2323 & 0x2fef;
        ints[32] = ~0x4093 & 0x4dbf;
        ints[33] = ~0x51d8 & 0x5dde;
        ints[34] = -(~0x6870 & 0x6b71) & (~0x2004 & 0x2fbf);
        ints[35] = -(~0x5030 & 0x7075) & (~0x1c03 & 0x3fff);
        ints[36] = ~0x735a & 0x7f7f;
        ints[37] = -(~0x2c2 & 0x32e6) & (~0x318 & 0x3ffb);
        ints[38] = -(~0x4602 & 0x775b) & (~0x4204 & 0x7fdf);
        ints[39] = -(~0x2e8b & 0x7fdf) & (~0x20 & 0x5dff);
        ints[40] = ~0x6021 & 0x6cbf;
        ints[41] = ~0x324 & 0xfad;
        ints[42] = ~0x724d & 0x7edd;
        ints[43] = ~0x3204 & 0x3f57;
        ints[44] = ~0x12cb & 0x33ef;
        ints[45] = ~0x1162 & 0x1dff;
        ints[46] = ~0x2116 & 0x2dbf;
    }

    /**
     * Has to run after initInts, since the array size, every slot index and the decoders
     * themselves read ints.
     */
    private static void initStrings()
    {
        // ints[13] slots, matching the eight assignments below. The same entry also sets the DES
        // key length.
        strings = new String[ints[13]];
        strings[ints[0]] = decodeXor("", "");
        strings[ints[2]] = decodeXor("", "");
        strings[ints[7]] = decodeXor("", "");
        // A decoder that fails leaves its slot null, and that null later reaches interact or
        // println.
        strings[ints[8]] = decryptCipher("", "");
        strings[ints[9]] = decryptDes("", "");
        strings[ints[10]] = decodeXor("", "");
        strings[ints[11]] = decryptDes("", "");
        strings[ints[12]] = decryptCipher("", "");
    }

    /**
     * Runs initInts before initStrings, and both finish before any instance method can read the
     * tables.
     */
    static
    {
        initInts();
        initStrings();
    }

    /**
     * These declarations have no initializers, so the values assigned by the earlier static block
     * stay in place even though the fields are declared after it.
     */
    private static String[] strings;
    private static int[] ints;

    /**
     * Serves as the loop test in decodeXor.
     */
    private static boolean isLessThan(final int left, final int right)
    {
        return left < right;
    }

    /**
     * Plain comparison helpers, each just the stated test on its arguments.
     */
    private static boolean isZero(final int n)
    {
        return n == 0;
    }

    private static boolean isNonZero(final int n)
    {
        return n != 0;
    }

    private static boolean isPositive(final int n)
    {
        return n > 0;
    }

    private static boolean isAtLeast(final int left, final int right)
    {
        return left >= right;
    }

}
