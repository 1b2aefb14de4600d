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
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.input.Keyboard;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Completing Tutorial Island")
public class TutorialIslandTask extends Task {
    private final Client client;
    // Shared integer constants, filled by initConstants()
    private static int[] constants;
    // Shared strings, decoded by initStrings()
    private static String[] strings;
    private final SquireQuesterConfig config;

    static {
        initConstants();
        initStrings();
    }

    public void interactInventoryItem(String currentItem) {
        String[] names = new String[constants[1]];
        names[constants[0]] = currentItem;
        if (isZero(Equipment.contains(names) ? 1 : 0)) {
            String[] heldNames = new String[constants[1]];
            heldNames[constants[0]] = currentItem;
            if (isNonZero(Inventory.contains(heldNames) ? 1 : 0)) {
                String[] usedNames = new String[constants[1]];
                usedNames[constants[0]] = currentItem;
                Inventory.getFirst(usedNames).interact(strings[constants[149]]);
            }
        }
    }

    private static int randomBetween(int min, int max) {
        if (isAtLeast(min, max)) {
            throw new IllegalArgumentException(strings[constants[0]]);
        }
        return new Random().nextInt(max - min + constants[1]) + min;
    }

    private static boolean isAtLeast(int left, int right) {
        return left >= right;
    }

    public void interactHintObjectTwice() {
        WorldPoint hintWorldPoint = client.getHintArrowPoint();
        String[] names = new String[constants[1]];
        names[constants[0]] = strings[constants[28]];
        List<TileObject> objects = TileObjects.getAt(hintWorldPoint, names);
        if (isZero(objects.isEmpty() ? 1 : 0)) {
            String[] actions = new String[constants[1]];
            actions[constants[0]] = strings[constants[138]];
            if (isNonZero(objects.get(constants[0]).hasAction(actions) ? 1 : 0)) {
                objects.get(constants[0]).interact(strings[constants[139]]);
            }
            String[] otherActions = new String[constants[1]];
            otherActions[constants[0]] = strings[constants[140]];
            if (isNonZero(objects.get(constants[0]).hasAction(otherActions) ? 1 : 0)) {
                objects.get(constants[0]).interact(strings[constants[141]]);
            }
        }
    }

    private static boolean isEqual(int left, int right) {
        return left == right;
    }

    private static boolean isLess(int left, int right) {
        return left < right;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    public void interactHintObject() {
        WorldPoint hintWorldPoint = client.getHintArrowPoint();
        String[] names = new String[constants[1]];
        names[constants[0]] = strings[constants[142]];
        List<TileObject> objects = TileObjects.getAt(hintWorldPoint, names);
        if (isZero(objects.isEmpty() ? 1 : 0)) {
            objects.get(constants[0]).interact(strings[constants[143]]);
        }
    }

    public void interactHintObjectAlt() {
        WorldPoint hintWorldPoint = client.getHintArrowPoint();
        String[] names = new String[constants[1]];
        names[constants[0]] = strings[constants[136]];
        List<TileObject> objects = TileObjects.getAt(hintWorldPoint, names);
        if (isZero(objects.isEmpty() ? 1 : 0)) {
            objects.get(constants[0]).interact(strings[constants[137]]);
        }
    }

    private static String decryptWithKey(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[8], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static void initConstants() {
        constants = new int[154];
        constants[0] = (0x34 ^ 0x78) & ~(0x3e ^ 0x72);
        constants[1] = " ".length();
        constants[2] = ~0x14a4 & 0x15bd;
        constants[3] = -" ".length();
        constants[4] = ~0x7c14 & 0x7ffc;
        constants[5] = -(~0x202d & 0x6d7f) & (~0x1000 & 0x5f7f);
        constants[6] = 0x63 ^ 0x70;
        constants[7] = ~0x1150 & 0x13f7;
        constants[8] = "  ".length();
        constants[9] = 0x2d ^ 0x12 ^ (0x64 ^ 0x57);
        constants[10] = 7 ^ 0x40 ^ (0xf7 ^ 0xb7);
        constants[11] = 0xf7 ^ 0x84 ^ (0x66 ^ 0x18);
        constants[12] = "   ".length();
        constants[13] = 0x2c ^ 0x28;
        constants[14] = "   ".length() ^ (0x18 ^ 0x1e);
        constants[15] = 0xb1 ^ 0xa3;
        constants[16] = 0xc1 ^ 0xa6 ^ (0xe7 ^ 0x86);
        constants[17] = 151 + 79 - 112 + 46;
        constants[18] = 43 + 125 - 139 + 205 ^ 193 + 91 - 274 + 184;
        constants[19] = 5 ^ 0x62 ^ (0x33 ^ 0x5c);
        constants[20] = 0xd7 ^ 0x95 ^ (0x24 ^ 0x6c);
        constants[21] = 6 + 43 - -51 + 78 ^ 142 + 135 - 246 + 135;
        constants[22] = 0x8b ^ 0x95;
        constants[23] = 0x4b ^ 0x7d;
        constants[24] = 34 + 141 - 145 + 131 ^ 82 + 119 - 170 + 137;
        constants[25] = 0x9f ^ 0x94;
        constants[26] = 0x7a ^ 0x48;
        constants[27] = 0xf5 ^ 0xc1;
        constants[28] = 0x5b ^ 0x67;
        constants[29] = 91 + 44 - 125 + 197 ^ 21 + 20 - -61 + 35;
        constants[30] = -(~0x6602 & 0x7fff) & (~0 & 0x3ffe);
        constants[31] = 50 + 170 - 9 + 1 ^ 93 + 30 - 0 + 9;
        constants[32] = 0x39 ^ 0x37;
        constants[33] = 56 + 149 - 92 + 61 ^ 156 + 149 - 278 + 134;
        constants[34] = 108 + 75 - 162 + 138 ^ 72 + 172 - 225 + 178;
        constants[35] = 122 + 66 - 143 + 119 ^ 56 + 176 - 122 + 70;
        constants[36] = 140 + 57 - 126 + 76 ^ 96 + 46 - 140 + 128;
        constants[37] = 0x3f ^ 0x47;
        constants[38] = 0 + 17 - -83 + 30;
        constants[39] = (0xb1 ^ 0xa6) + (0x51 ^ 0x3b) - (0xe3 ^ 0x84) + (0x6b ^ 0x19);
        constants[40] = 53 + 86 - 69 + 80;
        constants[41] = 46 + 21 - -9 + 84;
        constants[42] = 0x59 ^ 0x4c;
        constants[43] = (0x65 ^ 0x75) + (40 + 127 - 8 + 5) - (0xce ^ 0xc0) + (0x92 ^ 0x96);
        constants[44] = 37 + 69 - -75 + 19;
        constants[45] = 0x9f ^ 0x84;
        constants[46] = 7 ^ 0x11;
        constants[47] = 203 + 163 - 339 + 183;
        constants[48] = (0x7d ^ 0x45) + (0xa3 ^ 0x9d) - (0xea ^ 0x9b) + (104 + 185 - 244 + 170);
        constants[49] = 130 + 158 - 184 + 126;
        constants[50] = 185 + 176 - 336 + 166 ^ 132 + 42 - 90 + 54;
        constants[51] = 165 + 106 - 218 + 135 ^ 21 + 148 - 53 + 55;
        constants[52] = 232 + 43 - 238 + 203;
        constants[53] = 64 + 28 - -42 + 116;
        constants[54] = -(~0x558 & 0x6dfa) & (~0x120a & 0x7baf);
        constants[55] = 0x94 ^ 0x8c;
        constants[56] = -(~0x804 & 0x7ba7) & (~0x14 & 0x7fbf);
        constants[57] = ~0x800 & 0x2d26;
        constants[58] = -(~0x48 & 0x6edb) & (~0x1000 & 0x7fbe);
        constants[59] = -(~0x2522 & 0x7f6b) & (~0x2401 & 0x7f7f);
        constants[60] = -(~0x4041 & 0x7cc3) & (~0x4204 & 0x7fc5);
        constants[61] = 0x53 ^ 0x4a;
        constants[62] = -(~0x2058 & 0x2cfd) & (~0x4211 & 0x4fff);
        constants[63] = -(~0x40 & 0x54eb) & (~0x200 & 0x57fe);
        constants[64] = 0xf ^ 0x15;
        constants[65] = -(~0x57c4 & 0x77e5) & (~0x5c81 & 0x7dff);
        constants[66] = ~0x58c2 & 0x59fa;
        constants[67] = 0x2e ^ 0x32;
        constants[68] = ~0x6803 & 0x696b;
        constants[69] = -(~0x2130 & 0x773e) & (~0x880 & 0x5fff);
        constants[70] = ~0x7c49 & 0x7dcf;
        constants[71] = 0x8a ^ 0xbd;
        constants[72] = 0x1e ^ 0x15 ^ (0x1d ^ 0xb);
        constants[73] = -(~0x32a8 & 0x36ae) & (~0x6062 & 0x65f7);
        constants[74] = ~0x4208 & 0x438b;
        constants[75] = ~0x4e08 & 0x4f9d;
        constants[76] = 3 ^ 0x1c;
        constants[77] = -(~0x41ea & 0x5def) & (~0x6241 & 0x7fdf);
        constants[78] = -(~0x46e4 & 0x7eff) & (~0x4000 & 0x79be);
        constants[79] = 0x52 ^ 0x72;
        constants[80] = 0 ^ 0x38 ^ (0x56 ^ 0x4f);
        constants[81] = ~0x10 & 0x1be;
        constants[82] = 0x44 ^ 0x77;
        constants[83] = 0x65 ^ 0x47;
        constants[84] = ~0x3243 & 0x33fb;
        constants[85] = -(~0xa86 & 0x6a9f) & (~0x1340 & 0x7f7f);
        constants[86] = ~0x1a41 & 0x3f6f;
        constants[87] = ~0x5008 & 0x75ff;
        constants[88] = 0x51 ^ 0x72;
        constants[89] = -(~0x1dc & 0x1bfd) & (~0x4009 & 0x5beb);
        constants[90] = 0x8d ^ 0xa9;
        constants[91] = -(~0x589e & 0x789f) & (~0x1429 & 0x35ff);
        constants[92] = -(~0x4410 & 0x4614) & (~0x7c1c & 0x7fff);
        constants[93] = 0x22 ^ 0 ^ (0x29 ^ 0x2e);
        constants[94] = 18 + 139 - -59 + 11 ^ 99 + 56 - 17 + 59;
        constants[95] = 26 + 168 - 59 + 43 ^ 24 + 79 - 3 + 49;
        constants[96] = -(~0x148 & 0x7f4c) & (~0 & 0x7ff7);
        constants[97] = ~0x3601 & 0x37ff;
        constants[98] = -(~0x197 & 0x55bf) & (~0x2140 & 0x776f);
        constants[99] = -(~0x1a02 & 0x1f53) & (~0x1022 & 0x177f);
        constants[100] = ~0x5d24 & 0x5f36;
        constants[101] = -(~0x190 & 0x7ddd) & (~0 & 0x7e5f);
        constants[102] = -(38 + 33 - -58 + 97) & (~0x402 & 0x6f7);
        constants[103] = ~0x68a3 & 0x6abf;
        constants[104] = -(~0x2451 & 0x6ddb) & (~0x2410 & 0x6fbf);
        constants[105] = ~0x2108 & 0x2dff;
        constants[106] = ~0x4205 & 0x4e3d;
        constants[107] = ~0x7044 & 0x7c66;
        constants[108] = -(~0x261 & 0x7ee3) & (~0x14e & 0x7fff);
        constants[109] = 0x3e ^ 0x77 ^ (0x7b ^ 0xa);
        constants[110] = 0x38 ^ 0x11;
        constants[111] = -(~0x22c1 & 0x33c7) & (~0x6040 & 0x737f);
        constants[112] = -(~0x8a0 & 0x69bc) & (~0x8a0 & 0x6bff);
        constants[113] = 122 + 228 - 208 + 91 ^ 14 + 154 - 36 + 63;
        constants[114] = ~0x34a3 & 0x36fb;
        constants[115] = -(~0x13f0 & 0x7ffd) & (~0x1001 & 0x7e6f);
        constants[116] = -(~0x71 & 0x79f5) & (~0x400 & 0x7fef);
        constants[117] = ~0x7102 & 0x7def;
        constants[118] = ~0x70b3 & 0x7cf7;
        constants[119] = ~0x5390 & 0x5f9e;
        constants[120] = ~0x4508 & 0x477e;
        constants[121] = 0x7f ^ 0x46;
        constants[122] = 80 + 35 - -3 + 119 ^ 140 + 108 - 130 + 80;
        constants[123] = -(~0x394 & 0x7fbd) & (~0x13 & 0x7ebb);
        constants[124] = -(~0x4288 & 0x5aea) & (~0x500 & 0x1feb);
        constants[125] = -(~0x2d0e & 0x6faf) & (~0x2018 & 0x6efd);
        constants[126] = -(~0x2070 & 0x737d) & (~2 & 0x5f1e);
        constants[127] = -(~0x4294 & 0x67b6) & (~0x1800 & 0x3fbf);
        constants[128] = 0x2e ^ 2;
        constants[129] = -(~0x4244 & 0x4eed) & (~0x42 & 0xffe);
        constants[130] = 113 + 59 - 129 + 96 ^ 47 + 45 - -37 + 37;
        constants[131] = 47 + 67 - 107 + 157 ^ 65 + 16 - -32 + 25;
        constants[132] = 0xbe ^ 0x91;
        constants[133] = 0x5a ^ 0x6a;
        constants[134] = 0x8c ^ 0xbd;
        constants[135] = 0x43 ^ 7;
        constants[136] = 0xa1 ^ 0x9b;
        constants[137] = 128 + 25 - 0 + 24 ^ 29 + 25 - -55 + 29;
        constants[138] = 0xb6 ^ 0x8b;
        constants[139] = 0x23 ^ 0x1d;
        constants[140] = 0xa6 ^ 0x99;
        constants[141] = 0xd ^ 0x4d;
        constants[142] = 0x5c ^ 0x1d;
        constants[143] = 0xd6 ^ 0xb9 ^ (0x20 ^ 0xd);
        constants[144] = 0xf4 ^ 0x8e ^ (0x89 ^ 0xb0);
        constants[145] = 92 + 14 - -24 + 94 ^ 21 + 69 - 78 + 153;
        constants[146] = 0x3f ^ 0x60 ^ (0xb9 ^ 0xa1);
        constants[147] = 0xcf ^ 0x87;
        constants[148] = 0x38 ^ 0x71;
        constants[149] = 0x19 ^ 0x79 ^ (0x80 ^ 0xaa);
        constants[150] = 0x42 ^ 9;
        constants[151] = 0x6b ^ 0x7c ^ (4 ^ 0x5f);
        constants[152] = 0xd7 ^ 0x9a;
        constants[153] = 0x22 ^ 6 ^ (4 ^ 0x6e);
    }

    public void interactHintObjectThird() {
        WorldPoint hintWorldPoint = client.getHintArrowPoint();
        String[] names = new String[constants[1]];
        names[constants[0]] = strings[constants[144]];
        List<TileObject> objects = TileObjects.getAt(hintWorldPoint, names);
        if (isZero(objects.isEmpty() ? 1 : 0)) {
            objects.get(constants[0]).interact(strings[constants[135]]);
        }
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), constants[19]),
                    "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[8], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean run() {
        if (isZero(config.quest().equals(Quest2.TUTORIAL_ISLAND) ? 1 : 0)) {
            return constants[0] != 0;
        }
        // Tutorial progress varp
        int character_stage = Vars.getVarp(constants[2]);
        if (isZero(Movement.shouldWalk() ? 1 : 0)) {
            return constants[0] != 0;
        }
        if (isNotEqual(Players.getLocal().getAnimation(), constants[3])) {
            return constants[0] != 0;
        }
        if (isNonZero(Dialog.canContinue() ? 1 : 0)) {
            Dialog.continueSpace();
            return constants[0] != 0;
        }
        if (isAtLeast(character_stage, constants[4])) {
            return constants[0] != 0;
        }
        if (isEqual(character_stage, constants[1])) {
            if (isNull(Widgets.get(constants[5], constants[6]))
                    && isNull(Widgets.get(constants[7], constants[8]))) {
                return constants[0] != 0;
            }
            if (isNotNull(Widgets.get(constants[5], constants[9]))) {
                if (isNonZero(Widgets.get(constants[5], constants[9]).getText()
                        .equals(strings[constants[1]]) ? 1 : 0)) {
                    Widgets.get(constants[5], constants[10]).interact(strings[constants[8]]);
                    Keyboard.type(NameGenerator.randomName());
                }
                if (isNonZero(Widgets.get(constants[5], constants[11]).getText()
                        .contains(strings[constants[12]]) ? 1 : 0)) {
                    Widgets.get(constants[5], constants[10]).interact(strings[constants[13]]);
                    Keyboard.type(NameGenerator.randomName());
                    sleep(constants[14]);
                }
                if (isZero(Widgets.get(constants[5], constants[9]).getText()
                        .equals(strings[constants[14]]) ? 1 : 0)) {
                    Widgets.get(constants[5], constants[15]).interact(strings[constants[16]]);
                }
            }
            if (isNotNull(Widgets.get(constants[5], constants[6]))) {
                Widgets.get(constants[5], constants[6]).interact(strings[constants[10]]);
            }
            if (isNotNull(Widgets.get(constants[7], constants[8]))) {
                finishCharacterCreation();
            }
        }
        if (isEqual(character_stage, constants[8])) {
            if (isNonZero(Dialog.isViewingOptions() ? 1 : 0)) {
                Dialog.chooseOption(randomBetween(constants[1], constants[8]));
                "".length();
                return constants[0] != 0;
            }
            interactHintNpc();
        }
        if (isEqual(character_stage, constants[12])) {
            Widgets.get(constants[17], constants[18]).interact(strings[constants[19]]);
        }
        if (isEqual(character_stage, constants[10])) {
            interactHintNpc();
        }
        if (isEqual(character_stage, constants[20])) {
            interactHintObjectOne();
        }
        if (isEqual(character_stage, constants[21])) {
            interactHintNpc();
        }
        if (isEqual(character_stage, constants[22])) {
            Widgets.get(constants[17], constants[23]).interact(strings[constants[24]]);
        }
        if (isEqual(character_stage, constants[18])) {
            String[] names = new String[constants[1]];
            names[constants[0]] = strings[constants[20]];
            NPC guide = NPCs.getNearest(names);
            if (isNotNull(guide)) {
                guide.interact(strings[constants[25]]);
            }
        }
        if (isEqual(character_stage, constants[26])) {
            Widgets.get(constants[17], constants[27]).interact(strings[constants[9]]);
        }
        if (isEqual(character_stage, constants[28])) {
            interactHintNpc();
        }
        if (isEqual(character_stage, constants[29])) {
            int[] ids = new int[constants[1]];
            ids[constants[0]] = constants[30];
            TileObjects.getNearest(ids).interact(strings[constants[11]]);
        }
        if (isEqual(character_stage, constants[31])) {
            String[] names = new String[constants[1]];
            names[constants[0]] = strings[constants[32]];
            Item usedItem = Inventory.getFirst(names);
            String[] targetNames = new String[constants[1]];
            targetNames[constants[0]] = strings[constants[33]];
            usedItem.useOn(Inventory.getFirst(targetNames));
        }
        if (isEqual(character_stage, constants[34])) {
            String[] names = new String[constants[1]];
            names[constants[0]] = strings[constants[35]];
            Item usedItem = Inventory.getFirst(names);
            String[] targetNames = new String[constants[1]];
            targetNames[constants[0]] = strings[constants[36]];
            usedItem.useOn(TileObjects.getNearest(targetNames));
        }
        if (isEqual(character_stage, constants[37])) {
            interactHintObjectAlt();
        }
        if (isEqual(character_stage, constants[38])) {
            interactHintObjectOne();
        }
        if (isEqual(character_stage, constants[39])) {
            interactHintNpc();
        }
        if (isEqual(character_stage, constants[40])) {
            String[] names = new String[constants[1]];
            names[constants[0]] = strings[constants[15]];
            Item usedItem = Inventory.getFirst(names);
            String[] targetNames = new String[constants[1]];
            targetNames[constants[0]] = strings[constants[6]];
            usedItem.useOn(Inventory.getFirst(targetNames));
        }
        if (isEqual(character_stage, constants[41])) {
            String[] names = new String[constants[1]];
            names[constants[0]] = strings[constants[21]];
            Item usedItem = Inventory.getFirst(names);
            String[] targetNames = new String[constants[1]];
            targetNames[constants[0]] = strings[constants[42]];
            usedItem.useOn(TileObjects.getNearest(targetNames));
        }
        if (isEqual(character_stage, constants[43])) {
            interactHintObjectOne();
        }
        if (isEqual(character_stage, constants[44])) {
            Widgets.get(constants[41], constants[45]).interact(strings[constants[46]]);
        }
        if (isEqual(character_stage, constants[47])) {
            interactHintObjectOne();
        }
        if (isEqual(character_stage, constants[48])) {
            interactHintNpc();
        }
        if (isEqual(character_stage, constants[49])) {
            Widgets.get(constants[17], constants[50]).interact(strings[constants[51]]);
        }
        if (isEqual(character_stage, constants[52])) {
            interactHintNpc();
        }
        if (isEqual(character_stage, constants[53])) {
            interactHintObjectTwice();
        }
        if (isEqual(character_stage, constants[54])) {
            String[] names = new String[constants[1]];
            names[constants[0]] = strings[constants[55]];
            if (isNotNull(NPCs.getNearest(names))) {
                interactHintNpc();
                "".length();
                if (((0x1b ^ 0x39 ^ (0x70 ^ 0x57)) & (116 + 87 - 172 + 142 ^ 137 + 37 - 69 + 63 ^ -" ".length()))
                        > "  ".length()) {
                    return ((133 + 113 - 86 + 64 ^ 85 + 75 - 156 + 191) & (0xb1 ^ 0xb9 ^ (0x92 ^ 0xb9) ^ -" ".length())
                            & 1) != 0;
                }
            } else {
                Walker.walkTo(new WorldPoint(constants[56], constants[57], constants[0]));
                "".length();
            }
        }
        if (!isNotEqual(character_stage, constants[58]) || isEqual(character_stage, constants[59])) {
            interactHintObjectWithLog();
        }
        if (isEqual(character_stage, constants[60])) {
            Item usedItem = Inventory.getFirst(item -> item.getName().contains(strings[constants[152]]));
            String[] targetNames = new String[constants[1]];
            targetNames[constants[0]] = strings[constants[61]];
            usedItem.useOn(TileObjects.getNearest(targetNames));
        }
        if (isEqual(character_stage, constants[62])) {
            interactHintNpc();
        }
        if (isEqual(character_stage, constants[63])) {
            String[] names = new String[constants[1]];
            names[constants[0]] = strings[constants[64]];
            TileObjects.getNearest(names).interact(strings[constants[45]]);
        }
        if (isEqual(character_stage, constants[65])) {
            Widgets.get(constants[66], constants[24]).interact(strings[constants[67]]);
        }
        if (isEqual(character_stage, constants[68])) {
            interactHintObjectAlt();
        }
        if (isEqual(character_stage, constants[69])) {
            interactHintNpc();
        }
        if (isEqual(character_stage, constants[70])) {
            Widgets.get(constants[17], constants[71]).interact(strings[constants[72]]);
        }
        if (isEqual(character_stage, constants[73])) {
            Widgets.get(constants[74], constants[1]).interact(strings[constants[22]]);
        }
        if (isEqual(character_stage, constants[75])) {
            interactInventoryItem(strings[constants[76]]);
        }
        if (isEqual(character_stage, constants[77])) {
            interactHintNpc();
        }
        if (isEqual(character_stage, constants[78])) {
            interactInventoryItem(strings[constants[79]]);
            interactInventoryItem(strings[constants[80]]);
        }
        if (isEqual(character_stage, constants[81])) {
            Widgets.get(constants[17], constants[82]).interact(strings[constants[83]]);
        }
        if (isEqual(character_stage, constants[84])) {
            WorldPoint doorTile = new WorldPoint(constants[85], constants[86], constants[0]);
            int[] ids = new int[constants[1]];
            ids[constants[0]] = constants[87];
            List<TileObject> doors = TileObjects.getAt(doorTile, ids);
            if (isZero(doors.isEmpty() ? 1 : 0)) {
                doors.get(constants[0]).interact(strings[constants[88]]);
            }
        }
        if (isEqual(character_stage, constants[89])) {
            // Nearest free, living NPC with the wanted name
            NPC target = NPCs.getNearest(npc -> {
                int matches;
                if (isNull(npc.getInteracting()) && isZero(npc.isDead() ? 1 : 0)
                        && isNonZero(npc.getName().equals(strings[constants[151]]) ? 1 : 0)) {
                    matches = constants[1];
                    "".length();
                    if ("   ".length() == " ".length()) {
                        return ((0x93 ^ 0xac) & ~(0x41 ^ 0x7e) & 1) != 0;
                    }
                } else {
                    matches = constants[0];
                }
                return (matches & 1) != 0;
            });
            if (isNotNull(target) && isNull(Players.getLocal().getInteracting())) {
                target.interact(strings[constants[90]]);
            }
        }
        if (isEqual(character_stage, constants[91])) {
            interactHintNpc();
        }
        if (isEqual(character_stage, constants[92])) {
            interactInventoryItem(strings[constants[93]]);
            interactInventoryItem(strings[constants[94]]);
            NPC target = NPCs.getNearest(npc -> {
                int matches;
                if (isNull(npc.getInteracting()) && isZero(npc.isDead() ? 1 : 0)
                        && isNonZero(npc.getName().equals(strings[constants[150]]) ? 1 : 0)) {
                    matches = constants[1];
                    "".length();
                    if (-(0xe4 ^ 0x88 ^ (0xe ^ 0x67)) >= 0) {
                        return ((224 + 227 - 290 + 87 ^ 63 + 124 - 81 + 87)
                                & (0x65 ^ 0x78 ^ (0x64 ^ 0x40) ^ -" ".length()) & 1) != 0;
                    }
                } else {
                    matches = constants[0];
                }
                return (matches & 1) != 0;
            });
            if (isNotNull(target) && isNull(Players.getLocal().getInteracting())) {
                target.interact(strings[constants[95]]);
            }
        }
        if (isEqual(character_stage, constants[96])) {
            interactHintObjectTwice();
        }
        if (isEqual(character_stage, constants[97])) {
            interactHintObject();
        }
        if (isEqual(character_stage, constants[98])) {
            interactHintObjectThird();
        }
        if (isEqual(character_stage, constants[99])) {
            interactHintObjectOne();
        }
        if (isEqual(character_stage, constants[100])) {
            interactHintNpc();
        }
        if (isEqual(character_stage, constants[101])) {
            Widgets.get(constants[17], constants[94]).interact(strings[constants[18]]);
        }
        if (isEqual(character_stage, constants[102])) {
            interactHintNpc();
        }
        if (isEqual(character_stage, constants[103])) {
            interactHintObjectOne();
        }
        if (isEqual(character_stage, constants[104])) {
            int[] ids = new int[constants[1]];
            ids[constants[0]] = constants[105];
            if (isNull(NPCs.getNearest(ids))) {
                Walker.walkTo(new WorldPoint(constants[106], constants[107], constants[0]));
                "".length();
                "".length();
                if ((0x48 ^ 0x4c) <= 0) {
                    return ((0x60 ^ 0x24) & ~(0xe2 ^ 0xa6) & 1) != 0;
                }
            } else {
                interactHintNpc();
            }
        }
        if (isEqual(character_stage, constants[108])) {
            Widgets.get(constants[17], constants[109]).interact(strings[constants[110]]);
        }
        if (isEqual(character_stage, constants[111])) {
            interactHintNpc();
        }
        if (isEqual(character_stage, constants[112])) {
            Widgets.get(constants[17], constants[95]).interact(strings[constants[113]]);
        }
        if (isEqual(character_stage, constants[114])) {
            interactHintNpc();
        }
        if (isEqual(character_stage, constants[115])) {
            interactHintObjectOne();
        }
        if (isEqual(character_stage, constants[116])) {
            int[] ids = new int[constants[1]];
            ids[constants[0]] = constants[117];
            if (isNull(NPCs.getNearest(ids))) {
                Walker.walkTo(new WorldPoint(constants[118], constants[119], constants[0]));
                "".length();
                "".length();
                if (" ".length() <= 0) {
                    return ((0x22 ^ 0x6f) & ~(0xc8 ^ 0x85) & 1) != 0;
                }
            } else {
                interactHintNpc();
            }
        }
        if (isEqual(character_stage, constants[120])) {
            Widgets.get(constants[17], constants[121]).interact(strings[constants[122]]);
        }
        if (isEqual(character_stage, constants[123])) {
            interactHintNpc();
        }
        if (isEqual(character_stage, constants[124])) {
            Walker.walkTo(new WorldPoint(constants[125], constants[126], constants[0]));
            "".length();
            Magic.cast(SpellBook.Standard.WIND_STRIKE, client.getHintArrowNpc());
        }
        if (isEqual(character_stage, constants[127])) {
            if (isNonZero(config.ironman() ? 1 : 0)) {
                return constants[0] != 0;
            }
            System.out.println(strings[constants[128]]);
            if (isNotNull(Widgets.get(constants[129], constants[8]))) {
                Widgets.get(constants[129], constants[18], constants[0])
                        .interact(strings[constants[130]]);
            }
            if (isNotNull(Widgets.get(constants[129], constants[33]))) {
                System.out.println(Arrays.toString(Widgets.get(constants[129], constants[33], constants[0])
                        .getActions()));
                Widgets.get(constants[129], constants[33], constants[0])
                        .interact(strings[constants[131]]);
            }
            if (isNonZero(Dialog.hasOption(strings[constants[132]]) ? 1 : 0)) {
                Dialog.chooseOption(constants[1]);
                "".length();
                return constants[0] != 0;
            }
            if (isNonZero(Dialog.hasOption(strings[constants[133]]) ? 1 : 0)) {
                Dialog.chooseOption(constants[12]);
                "".length();
                return constants[0] != 0;
            }
            if (isNonZero(Dialog.isViewingOptions() ? 1 : 0)) {
                if (isNonZero(Dialog.hasOption(strings[constants[134]]) ? 1 : 0)) {
                    String[] names = new String[constants[1]];
                    names[constants[0]] = strings[constants[26]];
                    Dialog.chooseOption(names);
                    "".length();
                    return constants[1] != 0;
                }
                if (isNonZero(Dialog.hasOption(strings[constants[82]]) ? 1 : 0)) {
                    String[] names = new String[constants[1]];
                    names[constants[0]] = strings[constants[27]];
                    Dialog.chooseOption(names);
                    "".length();
                    return constants[1] != 0;
                }
            }
            interactHintNpc();
        }
        return constants[1] != 0;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    public void finishCharacterCreation() {
        if (isNotNull(Widgets.get(constants[7], constants[8]))) {
            clickWidget(randomBetween(constants[9], constants[11]));
            clickWidget(randomBetween(constants[35], constants[36]));
            clickWidget(randomBetween(constants[21], constants[42]));
            clickWidget(randomBetween(constants[122], constants[128]));
            clickWidget(randomBetween(constants[82], constants[27]));
        }
        sleep(constants[1]);
        Widget finishButton = Widgets.get(constants[7], constants[135]);
        if (isNotNull(finishButton)) {
            finishButton.interact(strings[constants[50]]);
        }
    }

    @Inject
    public TutorialIslandTask(Client client, SquireQuesterConfig config) {
        this.client = client;
        this.config = config;
    }

    public void clickWidget(int widgetId) {
        int amountClicks = randomBetween(constants[1], constants[19]);
        System.out.println(strings[constants[23]]);
        int click = constants[0];
        while (isLess(click, amountClicks)) {
            sleep(constants[1]);
            Widget characterCreateOption = Widgets.get(constants[7], widgetId);
            System.out.println(widgetId);
            if (isNotNull(characterCreateOption)) {
                characterCreateOption.interact(strings[constants[71]]);
            }
            click++;
            "".length();
            if (-"  ".length() >= 0) {
                return;
            }
        }
    }

    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder()
                .decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];
        char[] cs = encoded.toCharArray();
        int length = cs.length;
        int i = constants[0];
        while (isLess(i, length)) {
            char c = cs[i];
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            keyIndex++;
            i++;
            "".length();
            if (" ".length() > "   ".length()) {
                return null;
            }
        }
        return String.valueOf(builder);
    }

    public void interactHintNpc() {
        NPC interactedNpc = null;
        if (isNotNull(client.getHintArrowNpc())) {
            interactedNpc = client.getHintArrowNpc();
        }
        if (isNotNull(interactedNpc) && isNonZero(Reachable.isInteractable(interactedNpc) ? 1 : 0)) {
            System.out.println(strings[constants[147]]);
            interactedNpc.interact(strings[constants[148]]);
        }
        if (isNotNull(interactedNpc) && isZero(Reachable.isInteractable(interactedNpc) ? 1 : 0)) {
            Walker.walkTo(interactedNpc.getWorldLocation());
            "".length();
        }
    }

    private static boolean isNotEqual(int left, int right) {
        return left != right;
    }

    public void interactHintObjectOne() {
        WorldPoint hintWorldPoint = client.getHintArrowPoint();
        String[] names = new String[constants[1]];
        names[constants[0]] = strings[constants[109]];
        List<TileObject> objects = TileObjects.getAt(hintWorldPoint, names);
        if (isZero(objects.isEmpty() ? 1 : 0)) {
            objects.get(constants[0]).interact(strings[constants[121]]);
        }
    }

    public void interactHintObjectWithLog() {
        WorldPoint hintWorldPoint = client.getHintArrowPoint();
        String[] names = new String[constants[8]];
        names[constants[0]] = strings[constants[145]];
        names[constants[1]] = strings[constants[29]];
        List<TileObject> objects = TileObjects.getAt(hintWorldPoint, names);
        if (isZero(objects.isEmpty() ? 1 : 0)) {
            System.out.println(objects.get(constants[0]).getWorldLocation());
            objects.get(constants[0]).interact(strings[constants[146]]);
        }
    }

    private static void initStrings() {
        strings = new String[constants[153]];
        strings[constants[0]] = decryptWithKey("", "");
        strings[constants[1]] = decodeXor("", "");
        strings[constants[8]] = decodeXor("", "");
        strings[constants[12]] = decryptWithKey("", "");
        strings[constants[13]] = decryptDes("", "");
        strings[constants[14]] = decryptWithKey("", "");
        strings[constants[16]] = decodeXor("", "");
        strings[constants[10]] = decodeXor("", "");
        strings[constants[19]] = decryptDes("", "");
        strings[constants[24]] = decryptWithKey("", "");
        strings[constants[20]] = decodeXor("", "");
        strings[constants[25]] = decodeXor("", "");
        strings[constants[9]] = decodeXor("", "");
        strings[constants[11]] = decryptWithKey("", "");
        strings[constants[32]] = decryptDes("", "");
        strings[constants[33]] = decodeXor("", "");
        strings[constants[35]] = decryptWithKey("", "");
        strings[constants[36]] = decryptDes("", "");
        strings[constants[15]] = decodeXor("", "");
        strings[constants[6]] = decryptDes("", "");
        strings[constants[21]] = decryptWithKey("", "");
        strings[constants[42]] = decryptWithKey("", "");
        strings[constants[46]] = decodeXor("", "");
        strings[constants[51]] = decryptWithKey("", "");
        strings[constants[55]] = decodeXor("", "");
        strings[constants[61]] = decodeXor("", "");
        strings[constants[64]] = decryptWithKey("", "");
        strings[constants[45]] = decodeXor("", "");
        strings[constants[67]] = decodeXor("", "");
        strings[constants[72]] = decryptWithKey("", "");
        strings[constants[22]] = decryptDes("", "");
        strings[constants[76]] = decryptDes("", "");
        strings[constants[79]] = decryptWithKey("", "");
        strings[constants[80]] = decodeXor("", "");
        strings[constants[83]] = decryptDes("", "");
        strings[constants[88]] = decodeXor("", "");
        strings[constants[90]] = decodeXor("", "");
        strings[constants[93]] = decodeXor("", "");
        strings[constants[94]] = decryptDes("", "");
        strings[constants[95]] = decryptDes("", "");
        strings[constants[18]] = decryptDes("", "");
        strings[constants[110]] = decryptWithKey("", "");
        strings[constants[113]] = decryptWithKey("", "");
        strings[constants[122]] = decryptDes("", "");
        strings[constants[128]] = decodeXor("", "");
        strings[constants[130]] = decryptDes("", "");
        strings[constants[131]] = decryptDes("", "");
        strings[constants[132]] = decryptWithKey("", "");
        strings[constants[133]] = decodeXor("", "");
        strings[constants[134]] = decodeXor("", "");
        strings[constants[26]] = decodeXor("", "");
        strings[constants[82]] = decryptDes("", "");
        strings[constants[27]] = decodeXor("", "");
        strings[constants[50]] = decodeXor("", "");
        strings[constants[23]] = decodeXor("", "");
        strings[constants[71]] = decodeXor("", "");
        strings[constants[109]] = decodeXor("", "");
        strings[constants[121]] = decodeXor("", "");
        strings[constants[136]] = decodeXor("", "");
        strings[constants[137]] = decodeXor("", "");
        strings[constants[28]] = decryptWithKey("", "");
        strings[constants[138]] = decryptWithKey("", "");
        strings[constants[139]] = decodeXor("", "");
        strings[constants[140]] = decryptDes("", "");
        strings[constants[141]] = decodeXor("", "");
        strings[constants[142]] = decryptDes("", "");
        strings[constants[143]] = decodeXor("", "");
        strings[constants[144]] = decodeXor("", "");
        strings[constants[135]] = decryptDes("", "");
        strings[constants[145]] = decodeXor("", "");
        strings[constants[29]] = decodeXor("", "");
        strings[constants[146]] = decryptDes("", "");
        strings[constants[147]] = decryptDes("", "");
        strings[constants[148]] = decodeXor("", "");
        strings[constants[149]] = decryptWithKey("", "");
        strings[constants[150]] = decryptWithKey("", "");
        strings[constants[151]] = decodeXor("", "");
        strings[constants[152]] = decryptWithKey("", "");
    }
}
