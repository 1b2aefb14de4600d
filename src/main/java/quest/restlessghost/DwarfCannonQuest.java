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
import net.unethicalite.api.items.Bank.WithdrawMode;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook.Standard;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Completing Dwarf Cannon")
public class DwarfCannonQuest extends Task {
    private final SquireQuesterConfig config;

    private static String[] strings;
    private static int[] constants;

    static {
        initConstants();
        initStrings();
    }

    private static void initConstants() {
        constants = new int[54];
        constants[0] = "   ".length() & ~"   ".length();
        constants[1] = 0x2E ^ 0x3F ^ (0x67 ^ 0x68);
        constants[2] = " ".length();
        constants[3] = ~0x5280 & 0x7fb2;
        constants[4] = ~0x5408 & 0x57eb;
        constants[5] = ~0x41a & 0xfdf;
        constants[6] = ~0x4205 & 0x4f1f;
        constants[7] = "  ".length();
        constants[8] = "   ".length();
        constants[9] = -(~0x626a & 0x636f) & (~0x1840 & 0x3b7f);
        constants[10] = ~0x40c & 0xf6f;
        constants[11] = -(~0xc36 & 0x6d37) & (~0x240 & 0x6fdb);
        constants[12] = ~0x4200 & 0x6f36;
        constants[13] = -" ".length();
        constants[14] = 0xCA ^ 0xC0;
        constants[15] = ~0x4200 & 0x4778;
        constants[16] = -(~0x2ac0 & 0x7af9) & (~0x2000 & 0x7bfa);
        constants[17] = -(~0x45c & 0x54df) & (~0x2200 & 0x7fff);
        constants[18] = 0x78 ^ 0x06 ^ (0x58 ^ 0x21);
        constants[19] = 0xB2 ^ 0x9C ^ (0x96 ^ 0xBC);
        constants[20] = 111 + 115 - 111 + 56 ^ 137 + 129 - 158 + 66;
        constants[21] = 0x3D ^ 0x53 ^ (0x10 ^ 0x78);
        constants[22] = -(~0x3186 & 0x35c7) & (~0x5200 & 0x57d9);
        constants[23] = -(~0x20b2 & 0x7ffb) & (~0x2020 & 0x1997f6b);
        constants[24] = 7 + 101 - 56 + 90 ^ 34 + 74 - 36 + 74;
        constants[25] = -(~0x2588 & 0x7fdd) & (~0x420 & 0x1995e7c);
        constants[26] = -(~0x1768 & 0x5f7e) & (~0x3268 & 0x1997a7f);
        constants[27] = -(~0x5760 & 0x5f79) & (~0x77c0 & 0x1997fdf);
        constants[28] = -(~0x800 & 0x6bf7) & (~0x1400 & 0x19977f7);
        constants[29] = ~0x49c4 & 0x19949cd;
        constants[30] = -(~0x12e6 & 0x3aef) & (~0x4320 & 0x7f6f);
        constants[31] = ~0x51b8 & 0x5bbf;
        constants[32] = ~0x7045 & 0x7dc7;
        constants[33] = ~0x209 & 0x164f;
        constants[34] = -(~0x5a1a & 0x7fdf) & (~0x5020 & 0x7fef);
        constants[35] = ~0x5800 & 0x7e7a;
        constants[36] = 0xCA ^ 0xA4 ^ (0x2E ^ 0x49);
        constants[37] = 0x81 ^ 0x89;
        constants[38] = ~0x4211 & 0x7efd;
        constants[39] = -(~0x1a26 & 0x7aaf) & (~0x204 & 0x6fff);
        constants[40] = 0x82 ^ 0x8C;
        constants[41] = 0x63 ^ 0x68;
        constants[42] = ~0x414 & 0xd3f;
        constants[43] = 0x31 ^ 0x3E;
        constants[44] = 0xA8 ^ 0xB8;
        constants[45] = 0xB1 ^ 0xA0;
        constants[46] = 27 + 10 - -71 + 35 ^ 4 + 82 - 43 + 114;
        constants[47] = 0xB1 ^ 0xA2;
        constants[48] = 0xF7 ^ 0x96 ^ (0xC9 ^ 0xBC);
        constants[49] = ~0x2ac4 & 0x2bfe;
        constants[50] = 15 + 156 - 160 + 173 ^ 143 + 83 - 73 + 27;
        constants[51] = 0xD ^ 0;
        constants[52] = -(~0x4603 & 0x675f) & (~0x5004 & 0x7dff);
        constants[53] = -(~0x731 & 0x373d) & (~0x4114 & 0x7dff);
    }

    private static void initStrings() {
        strings = new String[constants[43]];
        strings[constants[0]] = decryptWithDigestKey("", "");
        strings[constants[2]] = decryptWithTruncatedKey("", "");
        strings[constants[7]] = decryptWithTruncatedKey("", "");
        strings[constants[8]] = xorDecode("", "");
        strings[constants[19]] = decryptWithDigestKey("", "");
        strings[constants[20]] = decryptWithTruncatedKey("", "");
        strings[constants[21]] = xorDecode("", "");
        strings[constants[18]] = decryptWithTruncatedKey("", "");
        strings[constants[37]] = xorDecode("", "");
        strings[constants[36]] = xorDecode("", "");
        strings[constants[14]] = decryptWithDigestKey("", "");
        strings[constants[41]] = decryptWithTruncatedKey("", "");
        strings[constants[50]] = decryptWithDigestKey("", "");
        strings[constants[51]] = decryptWithTruncatedKey("", "");
        strings[constants[40]] = decryptWithDigestKey("", "");
    }

    private static boolean isEqual(int left, int right) {
        return left == right;
    }

    private static boolean isLess(int left, int right) {
        return left < right;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isGreaterOrEqual(int left, int right) {
        return left >= right;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isNotEqual(int left, int right) {
        return left != right;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static String xorDecode(String s, final String s2) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        int n = constants[0];
        final char[] charArray2 = s.toCharArray();
        for (int length = charArray2.length, i = constants[0]; isLess(i, length); ++i) {
            final char c = charArray2[i];
            sb.append((char) (c ^ charArray[n % charArray.length]));
            ++n;
            if ((("  ".length() ^ (0xF0 ^ 0xAA)) & (153 + 126 - 176 + 109 ^ 36 + 103 - 54 + 55 ^ -" ".length())) < 0) {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    private static String decryptWithDigestKey(final String s, final String s2) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            instance.init(constants[7], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (final Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static String decryptWithTruncatedKey(final String s, final String s2) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), constants[37]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(constants[7], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (final Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Inject
    public DwarfCannonQuest(final SquireQuesterConfig config) {
        this.config = config;
    }

    @Override
    public boolean run() {
        if (isZero(this.config.quest().equals(Quest2.DWARF_CANNON) ? 1 : 0)) {
            return constants[0] != 0;
        }
        final int questStage = this.getQuestStage();
        if (isGreaterOrEqual(questStage, constants[1])) {
            return constants[0] != 0;
        }
        System.out.println(questStage);
        switch (questStage) {
            case 0:
                this.continueDialogOne();
                "".length();
                if (((0x41 ^ 0x23) & ~(0xC8 ^ 0xAA)) < -" ".length()) {
                    return ((0xCD ^ 0x87) & ~(0x24 ^ 0x6E) & 1) != 0;
                }
                break;
            case 1:
                this.takeGroundItem();
                this.interactNearestObject();
                this.handleQuestStage();
                "".length();
                if ((12 + 48 - -1 + 116 ^ 129 + 42 - 94 + 104) <= 0) {
                    return ((33 + 116 - -29 + 11 ^ 61 + 2 - 30 + 98) & (0xCF ^ 0xA7 ^ (0xE0 ^ 0xB6) ^ -" ".length())
                            & 1) != 0;
                }
                break;
            case 2:
                this.handleDialogOrNearestObject();
                "".length();
                if ("   ".length() <= 0) {
                    return ((0xBF ^ 0x94) & ~(0xBB ^ 0x90) & 1) != 0;
                }
                break;
            case 3:
                this.handleDialogOrNearestObject();
                this.continueDialogAtPointAlt();
                "".length();
                if ((0x44 ^ 0x40) <= "   ".length()) {
                    return ((0x60 ^ 0x7A) & ~(0xA4 ^ 0xBE) & 1) != 0;
                }
                break;
            case 4:
                this.interactNpcOrObject();
                "".length();
                if ((0x2E ^ 0xF ^ (0x76 ^ 0x52)) <= 0) {
                    return ((75 + 189 - 262 + 200 ^ 50 + 43 - 64 + 121)
                            & (0xF2 ^ 0x81 ^ (0x1F ^ 0x30) ^ -" ".length()) & 1) != 0;
                }
                break;
            case 5:
                this.interactNpcOrObject();
                "".length();
                if (-" ".length() >= "  ".length()) {
                    return ((80 + 27 - -93 + 20 ^ 90 + 45 - 112 + 134) & (0x22 ^ 0x50 ^ (0x36 ^ 5) ^ -" ".length())
                            & 1) != 0;
                }
                break;
            case 6:
                this.continueDialogIfOpen();
                this.continueDialogAtPoint();
                "".length();
                if (null != null) {
                    return ((0xE1 ^ 0xA8) & ~(0x89 ^ 0xC0) & 1) != 0;
                }
                break;
            case 7:
                this.useItemOnNearestObject();
                this.interactQuestWidgets();
                "".length();
                if ("   ".length() <= "  ".length()) {
                    return ((0x41 ^ 0x44) & ~(0x43 ^ 0x46) & 1) != 0;
                }
                break;
            case 8:
                this.handleQuestStage();
                "".length();
                if ("  ".length() < 0) {
                    return ((120 + 83 - 192 + 133 ^ 121 + 127 - 216 + 160)
                            & (58 + 121 - 73 + 123 ^ 124 + 97 - 199 + 159 ^ -" ".length()) & 1) != 0;
                }
                break;
            case 9:
                this.homeTeleportIfFar();
                "".length();
                if (-" ".length() < -" ".length()) {
                    return ((0x32 ^ 0x1D ^ (0x7A ^ 4)) & (0x8A ^ 0xC1 ^ (0x5A ^ 0x40) ^ -" ".length()) & 1) != 0;
                }
                break;
            case 10:
                this.handleBank();
                this.handleLowRegion();
                this.checkRegionAndStart();
            default:
                return constants[0] != 0;
        }
        return constants[2] != 0;
    }

    private void continueDialogOne() {
        this.dialogWithNpcOrWalk(constants[30], new WorldPoint(constants[31], constants[32], constants[0]), DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE);
    }

    private void homeTeleportIfFar() {
        if (isLess(Players.getLocal().getWorldLocation().getRegionID(), constants[12])) {
            if (isZero(Magic.isHomeTeleportOnCooldown() ? 1 : 0) && isEqual(Players.getLocal().getAnimation(), constants[13])) {
                Magic.cast(Standard.HOME_TELEPORT);
                sleep(constants[14]);
            }
        } else {
            this.dialogWithNpcOrWalk(constants[15], new WorldPoint(constants[16], constants[17], constants[0]), DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE);
        }
    }

    private void handleQuestStage() {
        final int[] ids = new int[constants[2]];
        ids[constants[0]] = constants[40];
        if (isNonZero(Inventory.contains(ids) ? 1 : 0)) {
            return;
        }
        if (isEqual(this.getQuestStage(), constants[2])) {
            this.dialogWithNpcOrWalk(constants[30], new WorldPoint(constants[31], constants[32], constants[0]), DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE);
        }
        if (isEqual(this.getQuestStage(), constants[37])) {
            this.dialogWithNpcOrWalk(constants[30], new WorldPoint(constants[31], constants[32], constants[0]), DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_TWO);
        }
        if (isEqual(this.getQuestStage(), constants[14])) {
            this.dialogWithNpcOrWalk(constants[30], new WorldPoint(constants[31], constants[32], constants[0]), DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.CHAT_OPTION_TWO);
        }
    }

    private int getQuestStage() {
        return Vars.getVarp(QuestVarp.QUEST_DWARF_CANNON.getId());
    }

    private void takeGroundItem() {
        final int[] heldIds = new int[constants[2]];
        heldIds[constants[0]] = constants[42];
        if (isNonZero(Inventory.contains(heldIds) ? 1 : 0)) {
            return;
        }
        final int[] groundIds = new int[constants[2]];
        groundIds[constants[0]] = constants[42];
        final TileItem item = TileItems.getNearest(groundIds);
        if (isNotNull(item) && isNonZero(Reachable.isInteractable(item) ? 1 : 0)) {
            item.interact(strings[constants[14]]);
            "".length();
            if (((0x2C ^ 0x37) & ~(0x5D ^ 0x46)) != ((0x86 ^ 0x89) & ~(0x3F ^ 0x30))) {
                return;
            }
        }
        else if (isNotNull(item)) {
            Walker.walkTo(item.getWorldLocation());
            "".length();
        }
    }

    private void interactNearestObject() {
        if (isNotEqual(Players.getLocal().getAnimation(), constants[13])) {
            return;
        }
        if (isNonZero(Dialog.isOpen() ? 1 : 0)) {
            Dialog.continueSpace();
            sleep(constants[14]);
            return;
        }
        final int[] heldIds = new int[constants[2]];
        heldIds[constants[0]] = constants[42];
        if (isZero(Inventory.contains(heldIds) ? 1 : 0)) {
            return;
        }
        final int[] objectIds = new int[constants[18]];
        objectIds[constants[0]] = constants[40];
        objectIds[constants[2]] = constants[43];
        objectIds[constants[7]] = constants[44];
        objectIds[constants[8]] = constants[45];
        objectIds[constants[19]] = constants[46];
        objectIds[constants[20]] = constants[47];
        objectIds[constants[21]] = constants[48];
        final TileObject object = TileObjects.getNearest(objectIds);
        if (isNotNull(object) && isNonZero(Reachable.isInteractable(object) ? 1 : 0)) {
            object.interact(strings[constants[36]]);
        }
    }

    private void handleBank() {
        if (isLess(Players.getLocal().getWorldLocation().getRegionID(), constants[3])) {
            return;
        }
        final int[] heldIds = new int[constants[2]];
        heldIds[constants[0]] = constants[4];
        if (isNonZero(Inventory.contains(heldIds) ? 1 : 0)) {
            final int[] countedIds = new int[constants[2]];
            countedIds[constants[0]] = constants[4];
            if (isGreaterOrEqual(Inventory.getCount(constants[2] != 0, countedIds), constants[1])) {
                return;
            }
        }
        if (isZero(Bank.isOpen() ? 1 : 0)) {
            final List<TileObject> booths = TileObjects.getAt(new WorldPoint(constants[5], constants[6], constants[0]), strings[constants[2]]);
            if (isNonZero(booths.isEmpty() ? 1 : 0)) {
                Walker.walkTo(new WorldPoint(constants[5], constants[6], constants[0]));
                "".length();
                return;
            }
            if (isEqual(booths.size(), constants[2])) {
                if (isZero(Reachable.isInteractable(booths.get(constants[0])) ? 1 : 0)) {
                    Walker.walkTo(new WorldPoint(constants[5], constants[6], constants[0]));
                    "".length();
                    return;
                }
                booths.get(constants[0]).interact(strings[constants[7]]);
            }
        }
        else {
            final int[] bankIds = new int[constants[2]];
            bankIds[constants[0]] = constants[4];
            if (isNonZero(Bank.contains(bankIds) ? 1 : 0)) {
                final int[] bankCountedIds = new int[constants[2]];
                bankCountedIds[constants[0]] = constants[4];
                if (isGreaterOrEqual(Bank.getCount(constants[2] != 0, bankCountedIds), constants[1])) {
                    Bank.withdraw(constants[4], constants[1], WithdrawMode.ITEM);
                }
            }
        }
    }

    private void continueDialogAtPointAlt() {
        final int[] ids = new int[constants[2]];
        ids[constants[0]] = constants[0];
        if (isZero(Inventory.contains(ids) ? 1 : 0)) {
            return;
        }
        this.dialogWithNpcOrWalk(constants[30], new WorldPoint(constants[31], constants[32], constants[0]), DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.QUEST, DialogOption.PLAIN_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE);
    }

    private void handleDialogOrNearestObject() {
        final int[] heldIds = new int[constants[2]];
        heldIds[constants[0]] = constants[0];
        if (isNonZero(Inventory.contains(heldIds) ? 1 : 0)) {
            return;
        }
        if (isNonZero(Dialog.canContinue() ? 1 : 0)) {
            Dialog.continueSpace();
            return;
        }
        final int[] objectIds = new int[constants[2]];
        objectIds[constants[0]] = constants[38];
        final TileObject object = TileObjects.getNearest(objectIds);
        if (isNotNull(object) && isNonZero(Reachable.isInteractable(object) ? 1 : 0)) {
            object.interact(strings[constants[18]]);
            "".length();
            if ("   ".length() < ((94 + 87 - 24 + 52 ^ 4 + 116 - 17 + 42) & (0x67 ^ 8 ^ (0x5E ^ 0x71) ^ -" ".length()))) {
                return;
            }
        }
        else {
            System.out.println(strings[constants[37]]);
            Walker.walkTo(new WorldPoint(constants[31], constants[39], constants[7]));
            "".length();
        }
    }

    private void checkRegionAndStart() {
        System.out.println(Players.getLocal().getWorldLocation().getRegionID());
        if (isGreaterOrEqual(Players.getLocal().getWorldLocation().getRegionID(), constants[3])) {
            System.out.println(strings[constants[0]]);
            return;
        }
        this.handleQuestStage();
    }

    private void handleLowRegion() {
        if (isLess(Players.getLocal().getWorldLocation().getRegionID(), constants[3])) {
            System.out.println(strings[constants[8]]);
            return;
        }
        final int[] heldIds = new int[constants[2]];
        heldIds[constants[0]] = constants[4];
        if (isNonZero(Inventory.contains(heldIds) ? 1 : 0)) {
            final int[] countedIds = new int[constants[2]];
            countedIds[constants[0]] = constants[4];
            if (isLess(Inventory.getCount(constants[2] != 0, countedIds), constants[1])) {
                return;
            }
        }
        else {
            return;
        }
        this.dialogWithNpcOrWalk(constants[9], new WorldPoint(constants[10], constants[11], constants[0]), DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE);
    }

    private void continueDialogIfOpen() {
        if (isNonZero(Dialog.canContinue() ? 1 : 0)) {
            Dialog.continueSpace();
            sleep(constants[7]);
        }
    }

    private void dialogWithNpcOrWalk(final int npcId, final WorldPoint location, final DialogOption... options) {
        if (isNonZero(Dialog.isOpen() ? 1 : 0)) {
            Dialog.invokeDialog(options);
        }
        else {
            final int[] npcIds = new int[constants[2]];
            npcIds[constants[0]] = npcId;
            final NPC npc = NPCs.getNearest(npcIds);
            if (isNotNull(npc) && isNonZero(Reachable.isInteractable(npc) ? 1 : 0)) {
                npc.interact(strings[constants[40]]);
                "".length();
                if ((" ".length() & ~" ".length()) != 0) {
                    return;
                }
            }
            else {
                System.out.println("" + npcId + "" + location);
                Walker.walkTo(location);
                "".length();
                sleep(constants[7]);
            }
        }
    }

    private void interactQuestWidgets() {
        if (isNull(Widgets.get(constants[22], constants[21]))) {
            return;
        }
        Widgets.fromId(constants[23]).interact(constants[0], constants[24], constants[0], constants[23]);
        Widgets.fromId(constants[25]).interact(constants[0], constants[24], constants[0], constants[25]);
        Widgets.fromId(constants[26]).interact(constants[0], constants[24], constants[0], constants[26]);
        Widgets.fromId(constants[27]).interact(constants[0], constants[24], constants[0], constants[27]);
        Widgets.fromId(constants[28]).interact(constants[0], constants[24], constants[0], constants[28]);
        Widgets.fromId(constants[29]).interact(constants[0], constants[24], constants[0], constants[29]);
    }

    private void continueDialogAtPoint() {
        this.dialogWithNpcOrWalk(constants[30], new WorldPoint(constants[31], constants[32], constants[0]), DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE);
    }

    private void interactNpcOrObject() {
        final int[] npcIds = new int[constants[2]];
        npcIds[constants[0]] = constants[33];
        final NPC npc = NPCs.getNearest(npcIds);
        final List<TileObject> objects = TileObjects.getAt(new WorldPoint(constants[34], constants[35], constants[0]), strings[constants[20]]);
        // Only acts on the object while the NPC is not around
        if (isNull(npc)) {
            if (isNonZero(objects.isEmpty() ? 1 : 0)) {
                Walker.walkTo(new WorldPoint(constants[34], constants[35], constants[0]));
                "".length();
                return;
            }
            objects.get(constants[0]).interact(strings[constants[21]]);
        }
    }

    private void interactNpcAndItem() {
        final int[] heldIds = new int[constants[2]];
        heldIds[constants[0]] = constants[49];
        if (isNonZero(Inventory.contains(heldIds) ? 1 : 0)) {
            return;
        }
        if (isNotNull(Players.getLocal().getInteracting())) {
            return;
        }
        final NPC npc = NPCs.getNearest(strings[constants[41]]);
        final int[] groundIds = new int[constants[2]];
        groundIds[constants[0]] = constants[49];
        final TileItem item = TileItems.getNearest(groundIds);
        if (isNotNull(item) && isNonZero(Reachable.isInteractable(item) ? 1 : 0)) {
            item.interact(strings[constants[50]]);
            return;
        }
        if (isNotNull(npc) && isNonZero(Reachable.isInteractable(npc) ? 1 : 0) && isNull(Players.getLocal().getInteracting())) {
            npc.interact(strings[constants[51]]);
            return;
        }
        Walker.walkTo(new WorldPoint(constants[52], constants[53], constants[0]));
        "".length();
    }

    private void processNextStep() {
        this.interactNpcAndItem();
    }

    private void useItemOnNearestObject() {
        final int[] heldIds = new int[constants[2]];
        heldIds[constants[0]] = constants[2];
        if (isZero(Inventory.contains(heldIds) ? 1 : 0)) {
            return;
        }
        if (isNotNull(Widgets.get(constants[22], constants[21]))) {
            return;
        }
        final int[] usedIds = new int[constants[2]];
        usedIds[constants[0]] = constants[2];
        Inventory.getFirst(usedIds).useOn(TileObjects.getNearest(strings[constants[19]]));
    }
}
