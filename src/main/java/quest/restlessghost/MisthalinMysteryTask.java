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

import net.runelite.api.Client;
import net.runelite.api.DialogOption;
import net.runelite.api.NPC;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.Direction;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GraphicsObjectCreated;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Widgets;
import net.unethicalite.client.Static;

@TaskDesc(
        name = "Completing Misthalin Mystery",
        register = true
)
public class MisthalinMysteryTask extends Task {
    private static String[] strings;
    private final SquireQuesterConfig config;
    private final Client client;
    private WorldArea firstArea;
    private WorldArea secondArea;
    private WorldArea thirdArea;
    private WorldArea fourthArea;
    private WorldArea fifthArea;
    private LocalPoint lastPoint;
    private List<TileObject> nearbyObjects;
    private Direction facing;
    private static int[] constants;

    @Inject
    public MisthalinMysteryTask(SquireQuesterConfig config, Client client) {
        this.config = config;
        this.client = client;
    }

    @Override
    public boolean run() {
        if (isZero(this.config.quest().equals(Quest2.MISTHALIN_MYSTERY) ? 1 : 0)) {
            return (false & (false ^ true)) != false;
        }
        int stage = this.getQuestStage();
        if (isNull(this.secondArea)) {
            this.initAreas();
        }
        if (MisthalinMysteryTask.isAtLeast(stage, constants[1])) {
            return (false & (false ^ true)) != false;
        }
        System.out.println(stage);
        switch (stage) {
            case 0: {
                this.talkToNpc();
                break;
            }
            case 5: {
                this.talkToNpc();
                break;
            }
            case 10: {
                this.enterRegion();
                this.interactNearestNonInventory();
                break;
            }
            case 15: {
                this.interactNearestNonInventory();
                this.interactNearestObjectNamed();
                this.continueDialog();
                break;
            }
            case 20: {
                this.continueDialog();
                this.useItemOnNearestObject();
                this.interactNearestObjectByName();
                break;
            }
            case 25: {
                this.continueDialog();
                this.interactNearestObjectByName();
                this.interactNearestObjectById();
                break;
            }
            case 30: {
                this.interactObjectAtPointAlt();
                this.continueDialog();
                break;
            }
            case 35: {
                this.continueDialog();
                this.interactNearestFromInventory();
                this.interactInventoryItemNamed();
                break;
            }
            case 40: {
                this.collectObject();
                this.useItemOnObjectAtPoint();
                break;
            }
            case 45: {
                this.continueDialog();
                this.interactObjectAtTile();
                this.interactObjectAtTileAlt();
                break;
            }
            case 50: {
                this.useOnObject();
                this.useItemOnObject();
                break;
            }
            case 55: {
                this.useItemOnNearest();
                break;
            }
            case 60: {
                this.continueDialog();
                this.useObjectAtPoint();
                break;
            }
            case 65: {
                this.interactNearestOrWalk();
                this.interactObjectAtPoint();
                this.continueDialog();
                this.chooseDialogOption(constants[2]);
                break;
            }
            case 70: {
                this.continueDialog();
                this.interactNearestByAction();
                this.interactInventoryItemAlt();
                break;
            }
            case 75: {
                this.interactWidgetObject();
                this.clickWidgetButtons();
                break;
            }
            case 80: {
                this.checkObjectAction();
                this.alignWithNpc();
                this.walkNearArea();
                break;
            }
            case 85: {
                this.continueDialog();
                this.walkToStartPoint();
                break;
            }
            case 90: {
                this.continueDialog();
                this.interactObjectBelow();
                this.interactInventoryItem();
                break;
            }
            case 95: {
                this.useOnObjectAtPoint();
                break;
            }
            case 100: {
                this.continueDialog();
                this.handleDialogAtPoint();
                this.selectWidgetOptions();
                break;
            }
            case 105: {
                this.handleDialogAtPoint();
                this.walkToSpot();
                break;
            }
            case 110: {
                this.walkToSpot();
                this.continueDialog();
                break;
            }
            case 111: {
                this.aimAtNpc();
                break;
            }
            case 115: {
                this.continueDialog();
                break;
            }
            case 120: {
                this.takeNearestItem();
                this.checkEquipment();
                this.interactEquippedNpc();
                this.continueDialog();
                break;
            }
            case 125: {
                this.walkToWestPoint();
                this.continueDialog();
                break;
            }
            case 130: {
                this.talkOrWalkToNpc();
                this.continueDialog();
                break;
            }
            default: {
                return (false & (false ^ true)) != false;
            }
        }
        return (false ^ true) & (false ^ true);
    }

    @Subscribe
    public void onProjectileSpawned(ProjectileSpawned event) {
        if (MisthalinMysteryTask.equalsInt(event.getProjectile().getId(), constants[138])) {
            this.facing = null;
        }
    }

    private void printLocalPoint() {
        WorldPoint wPoint = WorldPoint.fromLocal(this.client, Players.getLocal().getLocalLocation());
        // region-relative coordinates shifted onto a fixed base tile
        WorldPoint playerTile = new WorldPoint(wPoint.getX() % constants[14] + constants[15], wPoint.getY() % constants[14] + constants[16], constants[0]);
        System.out.println(playerTile);
    }

    private int getQuestStage() {
        return Static.getClient().getVarbitValue(QuestVarbit.QUEST_MISTHALIN_MYSTERY.getId());
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isZero(int n) {
        return n == constants[0];
    }

    private static boolean isNonZero(int n) {
        return n != constants[0];
    }

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    private static boolean isGreaterThan(int left, int right) {
        return left > right;
    }

    private static boolean isAtLeast(int left, int right) {
        return left >= right;
    }

    private static boolean equalsInt(int left, int right) {
        return left == right;
    }

    private static boolean isNotEqualTo(int left, int right) {
        return left != right;
    }

    public void initAreas() {
        this.firstArea = new WorldArea(new WorldPoint(constants[15], constants[16], constants[0]), new WorldPoint(constants[123], constants[124], constants[0]));
        this.secondArea = new WorldArea(new WorldPoint(constants[56], constants[125], constants[0]), new WorldPoint(constants[126], constants[127], constants[0]));
        this.thirdArea = new WorldArea(new WorldPoint(constants[128], constants[129], constants[0]), new WorldPoint(constants[56], constants[127], constants[0]));
        this.fourthArea = new WorldArea(new WorldPoint(constants[130], constants[131], constants[0]), new WorldPoint(constants[132], constants[133], constants[0]));
        this.fifthArea = new WorldArea(new WorldPoint(constants[134], constants[125], constants[0]), new WorldPoint(constants[135], constants[136], constants[0]));
    }

    private void continueDialog() {
        if (MisthalinMysteryTask.isNonZero(Dialog.isViewingOptions() ? 1 : 0)) {
            return;
        }
        if (MisthalinMysteryTask.isZero(Dialog.canContinue() ? 1 : 0)) {
            return;
        }
        Dialog.continueSpace();
    }

    private void talkToNpc() {
        NPC npc = NPCs.getNearest(constants[119]);
        if (MisthalinMysteryTask.isNonZero(Dialog.isOpen() ? 1 : 0)) {
            Dialog.invokeDialog(DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE);
        }
        if (MisthalinMysteryTask.isNotNull(npc)) {
            npc.interact(strings[constants[120]]);
            return;
        }
        Walker.walkTo(new WorldPoint(constants[121], constants[122], constants[0]));
    }

    private void walkToStartPoint() {
        Walker.walkTo(new WorldPoint(constants[3], constants[4], constants[0]));
    }

    private void walkNearArea() {
        if (MisthalinMysteryTask.isZero(Inventory.contains(constants[52]) ? 1 : 0)) {
            return;
        }
        TileObject obj = TileObjects.getNearest(strings[constants[53]]);
        if (MisthalinMysteryTask.isNull(obj) || MisthalinMysteryTask.isGreaterThan(obj.distanceTo(Players.getLocal()), constants[36])) {
            return;
        }
        if (MisthalinMysteryTask.isNotNull(this.secondArea) && MisthalinMysteryTask.isNonZero(this.secondArea.contains(Players.getLocal().getWorldLocation()) ? 1 : 0)) {
            return;
        }
        Walker.walkTo(new WorldPoint(constants[3], constants[4], constants[0]));
    }

    private void walkToWestPoint() {
        Movement.walkTo(new WorldPoint(constants[5], constants[6], constants[0]));
    }

    private void talkOrWalkToNpc() {
        if (MisthalinMysteryTask.isNonZero(Dialog.canContinue() ? 1 : 0)) {
            return;
        }
        NPC npc = NPCs.getNearest(strings[constants[0]]);
        if (MisthalinMysteryTask.isNotNull(npc)) {
            if (MisthalinMysteryTask.isNonZero(Reachable.isInteractable(npc) ? 1 : 0)) {
                npc.interact(strings[constants[2]]);
            } else {
                Movement.walkTo(new WorldPoint(constants[5], constants[6], constants[0]));
            }
        }
    }

    private void enterRegion() {
        if (MisthalinMysteryTask.isNotEqualTo(Players.getLocal().getWorldLocation().getRegionID(), constants[115])) {
            return;
        }
        TileObject obj = TileObjects.getNearest(strings[constants[14]]);
        if (MisthalinMysteryTask.isNull(obj)) {
            Walker.walkTo(new WorldPoint(constants[116], constants[117], constants[0]));
            return;
        }
        obj.interact(strings[constants[118]]);
    }

    private void aimAtNpc() {
        NPC npc = NPCs.getNearest(strings[constants[17]]);
        if (MisthalinMysteryTask.isNull(npc)) {
            return;
        }
        System.out.println(npc.getOrientation());
        WorldPoint wPoint = WorldPoint.fromLocal(this.client, npc.getLocalLocation());
        // region-relative coordinates shifted onto a fixed base tile
        WorldPoint npcTile = new WorldPoint(wPoint.getX() % constants[14] + constants[15], wPoint.getY() % constants[14] + constants[16], constants[0]);
        // direction not known yet (cleared when a projectile spawns)
        if (MisthalinMysteryTask.isNull(this.facing)) {
            return;
        }
        if (MisthalinMysteryTask.isNonZero(this.facing.equals(Direction.EAST) ? 1 : 0)) {
            LocalPoint eastSpot = new LocalPoint(constants[18], constants[19]);
            if (MisthalinMysteryTask.isNonZero(npcTile.equals(new WorldPoint(eastSpot.getX(), eastSpot.getY(), constants[0])) ? 1 : 0)) {
                if (MisthalinMysteryTask.isNotEqualTo(npc.getOrientation(), constants[20])) {
                    this.walkBesideNpc(constants[2], constants[0]);
                }
                System.out.println(strings[constants[21]]);
                return;
            }
            if (MisthalinMysteryTask.isGreaterThan(npcTile.getY(), eastSpot.getY())) {
                this.walkBesideNpc(constants[0], constants[2]);
                return;
            }
            if (MisthalinMysteryTask.isLessThan(npcTile.getY(), eastSpot.getY())) {
                this.walkBesideNpc(constants[0], constants[22]);
                return;
            }
            if (MisthalinMysteryTask.isGreaterThan(npcTile.getX(), eastSpot.getX())) {
                this.walkBesideNpc(constants[2], constants[0]);
                return;
            }
            if (MisthalinMysteryTask.isLessThan(npcTile.getX(), eastSpot.getX())) {
                this.walkBesideNpc(constants[22], constants[0]);
                return;
            }
        }
        if (MisthalinMysteryTask.isNonZero(this.facing.equals(Direction.NORTH) ? 1 : 0)) {
            LocalPoint northSpot = new LocalPoint(constants[23], constants[24]);
            if (MisthalinMysteryTask.isNonZero(npcTile.equals(new WorldPoint(northSpot.getX(), northSpot.getY(), constants[0])) ? 1 : 0)) {
                if (MisthalinMysteryTask.isNotEqualTo(npc.getOrientation(), constants[25])) {
                    this.walkBesideNpc(constants[0], constants[22]);
                }
                System.out.println(strings[constants[26]]);
                return;
            }
            if (MisthalinMysteryTask.isGreaterThan(npcTile.getX(), northSpot.getX())) {
                this.walkBesideNpc(constants[2], constants[0]);
                return;
            }
            if (MisthalinMysteryTask.isLessThan(npcTile.getX(), northSpot.getX())) {
                this.walkBesideNpc(constants[22], constants[0]);
                return;
            }
            if (MisthalinMysteryTask.isGreaterThan(npcTile.getY(), northSpot.getY())) {
                this.walkBesideNpc(constants[0], constants[2]);
                return;
            }
            if (MisthalinMysteryTask.isLessThan(npcTile.getY(), northSpot.getY())) {
                this.walkBesideNpc(constants[0], constants[22]);
                return;
            }
        }
        if (MisthalinMysteryTask.isNonZero(this.facing.equals(Direction.SOUTH) ? 1 : 0)) {
            LocalPoint southSpot = new LocalPoint(constants[18], constants[27]);
            if (MisthalinMysteryTask.isNonZero(npcTile.equals(new WorldPoint(southSpot.getX(), southSpot.getY(), constants[0])) ? 1 : 0)) {
                if (MisthalinMysteryTask.isNonZero(npc.getOrientation())) {
                    this.walkBesideNpc(constants[0], constants[2]);
                }
                System.out.println(strings[constants[28]]);
                return;
            }
            if (MisthalinMysteryTask.isGreaterThan(npcTile.getX(), southSpot.getX())) {
                this.walkBesideNpc(constants[2], constants[0]);
                return;
            }
            if (MisthalinMysteryTask.isLessThan(npcTile.getX(), southSpot.getX())) {
                this.walkBesideNpc(constants[22], constants[0]);
                return;
            }
            if (MisthalinMysteryTask.isGreaterThan(npcTile.getY(), southSpot.getY())) {
                this.walkBesideNpc(constants[0], constants[2]);
                return;
            }
            if (MisthalinMysteryTask.isLessThan(npcTile.getY(), southSpot.getY())) {
                this.walkBesideNpc(constants[0], constants[22]);
                return;
            }
        }
        if (MisthalinMysteryTask.isNonZero(this.facing.equals(Direction.WEST) ? 1 : 0)) {
            LocalPoint westSpot = new LocalPoint(constants[23], constants[45]);
            if (MisthalinMysteryTask.isNonZero(npcTile.equals(new WorldPoint(westSpot.getX(), westSpot.getY(), constants[0])) ? 1 : 0)) {
                if (MisthalinMysteryTask.isNotEqualTo(npc.getOrientation(), 512)) {
                    this.walkBesideNpc(constants[2], constants[0]);
                }
                System.out.println(strings[constants[29]]);
                return;
            }
            if (MisthalinMysteryTask.isGreaterThan(npcTile.getX(), westSpot.getX())) {
                this.walkBesideNpc(constants[2], constants[0]);
                return;
            }
            if (MisthalinMysteryTask.isLessThan(npcTile.getX(), westSpot.getX())) {
                this.walkBesideNpc(constants[22], constants[0]);
                return;
            }
            if (MisthalinMysteryTask.isGreaterThan(npcTile.getY(), westSpot.getY())) {
                this.walkBesideNpc(constants[0], constants[2]);
                return;
            }
            if (MisthalinMysteryTask.isLessThan(npcTile.getY(), westSpot.getY())) {
                this.walkBesideNpc(constants[0], constants[22]);
                return;
            }
        }
    }

    private void walkBesideNpc(int dx, int dy) {
        NPC npc = NPCs.getNearest(strings[constants[30]]);
        WorldPoint wPoint = npc.getWorldLocation();
        if (MisthalinMysteryTask.isNonZero(Players.getLocal().getWorldLocation().distanceTo(new WorldPoint(wPoint.getX() + dx, wPoint.getY() + dy, constants[0])))) {
            Walker.walkTo(new WorldPoint(wPoint.getX() + dx, wPoint.getY() + dy, constants[0]));
        } else {
            npc.interact(strings[constants[31]]);
        }
    }

    private static void initConstants() {
        constants = new int[143];
        MisthalinMysteryTask.constants[0] = (0x6e ^ 0x4b) & ~(0x58 ^ 0x7d);
        MisthalinMysteryTask.constants[1] = 68 + 122 - 180 + 125;
        MisthalinMysteryTask.constants[2] = " ".length();
        MisthalinMysteryTask.constants[3] = -(~0x2270 & 0x7bf3) & (~0 & 0x5fde);
        MisthalinMysteryTask.constants[4] = -(~0x2090 & 0x2995) & (~0x6400 & 0x7fed);
        MisthalinMysteryTask.constants[5] = ~0x4818 & 0x6efc;
        MisthalinMysteryTask.constants[6] = ~0x3420 & 0x3fad;
        MisthalinMysteryTask.constants[7] = ~0xb0 & 0x52f3;
        MisthalinMysteryTask.constants[8] = -(~0xd40 & 0x6f6d) & (~0 & 0x7fff);
        MisthalinMysteryTask.constants[9] = "  ".length();
        MisthalinMysteryTask.constants[10] = "   ".length();
        MisthalinMysteryTask.constants[11] = 3 ^ 0x25 ^ (0x6e ^ 0x4c);
        MisthalinMysteryTask.constants[12] = 0xbc ^ 0xa9 ^ (0x1d ^ 0xd);
        MisthalinMysteryTask.constants[13] = 0x1a ^ 0x6e ^ (0x41 ^ 0x33);
        MisthalinMysteryTask.constants[14] = 0xd4 ^ 0x94;
        MisthalinMysteryTask.constants[15] = ~0x203a & 0x267a;
        MisthalinMysteryTask.constants[16] = -(~0x88 & 0x65a9) & (~0x81b & 0x7ffb);
        MisthalinMysteryTask.constants[17] = 0x95 ^ 0x92;
        MisthalinMysteryTask.constants[18] = -(~0x241 & 0x63c5) & (~0x1820 & 0x7ffb);
        MisthalinMysteryTask.constants[19] = -(~0x4052 & 0x6473) & (~0x4900 & 0x7fff);
        MisthalinMysteryTask.constants[20] = -(~0x402 & 0x4dfb) & (~0x1005 & 0x5ffd);
        MisthalinMysteryTask.constants[21] = 0x6a ^ 0x41 ^ (0x49 ^ 0x6a);
        MisthalinMysteryTask.constants[22] = -" ".length();
        MisthalinMysteryTask.constants[23] = -(~0x144e & 0x3c4f) & (~0x80 & 0x2ed6);
        MisthalinMysteryTask.constants[24] = -(~0x1081 & 0x5ca3) & (~0x2100 & 0x7fff);
        MisthalinMysteryTask.constants[25] = -(~0x4228 & 0x7aab) & (~0x4218 & 0x7e9a);
        MisthalinMysteryTask.constants[26] = 33 + 81 - 43 + 69 ^ 122 + 3 - 51 + 59;
        MisthalinMysteryTask.constants[27] = -(~0xd8 & 0x4dfb) & (~0x2000 & 0x7fff);
        MisthalinMysteryTask.constants[28] = 82 + 72 - 110 + 128 ^ 67 + 35 - -7 + 57;
        MisthalinMysteryTask.constants[29] = 0xc2 ^ 0x84 ^ (0xe1 ^ 0xac);
        MisthalinMysteryTask.constants[30] = 0xc8 ^ 0xc4;
        MisthalinMysteryTask.constants[31] = 0x36 ^ 0x3b;
        MisthalinMysteryTask.constants[32] = ~0x180 & 0x53bf;
        MisthalinMysteryTask.constants[33] = -(~0x6632 & 0x7e37) & (~0x2490 & 0x3ebf);
        MisthalinMysteryTask.constants[34] = 0x9e ^ 0x8d;
        MisthalinMysteryTask.constants[35] = 0xa4 ^ 0x8c ^ (0xb1 ^ 0x97);
        MisthalinMysteryTask.constants[36] = 0x7c ^ 0x64 ^ (0x5a ^ 0x4d);
        MisthalinMysteryTask.constants[37] = 0x3b ^ 0x2b;
        MisthalinMysteryTask.constants[38] = 0x4f ^ 0x58;
        MisthalinMysteryTask.constants[39] = 35 + 54 - 70 + 118 ^ 132 + 114 - 235 + 141;
        MisthalinMysteryTask.constants[40] = 0x12 ^ 0xd ^ (0x7d ^ 0x70);
        MisthalinMysteryTask.constants[41] = ~0x4100 & 0x476f;
        MisthalinMysteryTask.constants[42] = -(~0x104a & 0x595f) & (~8 & 0x5bff);
        MisthalinMysteryTask.constants[43] = 0 ^ 0x14;
        MisthalinMysteryTask.constants[44] = ~0x5198 & 0x57ff;
        MisthalinMysteryTask.constants[45] = ~0x2d02 & 0x3fde;
        MisthalinMysteryTask.constants[46] = 0x6d ^ 0x78;
        MisthalinMysteryTask.constants[47] = 0x8f ^ 0x96 ^ (0xbc ^ 0xb3);
        MisthalinMysteryTask.constants[48] = ~0x2c00 & 0x2fb2;
        MisthalinMysteryTask.constants[49] = ~0x50d & 0x574f;
        MisthalinMysteryTask.constants[50] = ~0x23 & 0x73f3;
        MisthalinMysteryTask.constants[51] = 0x78 ^ 0x60;
        MisthalinMysteryTask.constants[52] = -(~0x5632 & 0x7ef3) & (~0x500 & 0x7ffe);
        MisthalinMysteryTask.constants[53] = 127 + 80 - 61 + 4 ^ 119 + 92 - 110 + 42;
        MisthalinMysteryTask.constants[54] = 0x2f ^ 0x35;
        MisthalinMysteryTask.constants[55] = -(~0x2a & 0x61ab) & (~0x100a & 0x77fb);
        MisthalinMysteryTask.constants[56] = ~0x87 & 0x6f7;
        MisthalinMysteryTask.constants[57] = -(~0x7194 & 0x7bd5) & (~4 & 0x7ff7);
        MisthalinMysteryTask.constants[58] = 0x4e ^ 0x72 ^ (1 ^ 0x26);
        MisthalinMysteryTask.constants[59] = 0x59 ^ 0x45;
        MisthalinMysteryTask.constants[60] = 0xf1 ^ 0x98 ^ (0x44 ^ 0x30);
        MisthalinMysteryTask.constants[61] = 0x2b ^ 0x35;
        MisthalinMysteryTask.constants[62] = -(~0x290c & 0x3d5e) & (~0x2980 & 0x3ffb);
        MisthalinMysteryTask.constants[63] = 0x99 ^ 0xa7 ^ (0x62 ^ 0x43);
        MisthalinMysteryTask.constants[64] = 0x86 ^ 0xa6;
        MisthalinMysteryTask.constants[65] = 0xd6 ^ 0xb6 ^ (0x17 ^ 0x56);
        MisthalinMysteryTask.constants[66] = 0x57 ^ 0x75;
        MisthalinMysteryTask.constants[67] = 0xe0 ^ 0xc3;
        MisthalinMysteryTask.constants[68] = 0xf9 ^ 0x8b ^ (0x97 ^ 0xc1);
        MisthalinMysteryTask.constants[69] = 0x2e ^ 0xb;
        MisthalinMysteryTask.constants[70] = -(~0x4208 & 0x67bd) & (~0 & 0x77f5);
        MisthalinMysteryTask.constants[71] = 0xd4 ^ 0xc0 ^ (0x56 ^ 0x64);
        MisthalinMysteryTask.constants[72] = -(~0x26c0 & 0x77c5) & (~0x20 & 0x59ff);
        MisthalinMysteryTask.constants[73] = 0x96 ^ 0xb1;
        MisthalinMysteryTask.constants[74] = -(~0x61c & 0x77be) & (~0x800 & 0x7fff);
        MisthalinMysteryTask.constants[75] = ~0x2c02 & 0x3ef3;
        MisthalinMysteryTask.constants[76] = 0x8a ^ 0xa2;
        MisthalinMysteryTask.constants[77] = 0x8a ^ 0xa3;
        MisthalinMysteryTask.constants[78] = 5 ^ 2 ^ (0xa5 ^ 0x88);
        MisthalinMysteryTask.constants[79] = 0x6d ^ 0x29 ^ (0xd4 ^ 0xbb);
        MisthalinMysteryTask.constants[80] = ~0x2997 & 0x2fff;
        MisthalinMysteryTask.constants[81] = 89 + 19 - 97 + 166 ^ 125 + 156 - 154 + 30;
        MisthalinMysteryTask.constants[82] = 7 ^ 0x2a;
        MisthalinMysteryTask.constants[83] = -(~0xb76 & 0x6ff7) & (~0x930 & 0x6ffe);
        MisthalinMysteryTask.constants[84] = 0xc7 ^ 0x8d ^ (7 ^ 0x63);
        MisthalinMysteryTask.constants[85] = 0x1a ^ 0x35;
        MisthalinMysteryTask.constants[86] = ~0x18 & 0x75da;
        MisthalinMysteryTask.constants[87] = 0x37 ^ 7;
        MisthalinMysteryTask.constants[88] = ~0x21c2 & 0x73ff;
        MisthalinMysteryTask.constants[89] = 117 + 107 - 116 + 59 ^ 39 + 145 - 182 + 148;
        MisthalinMysteryTask.constants[90] = 0x38 ^ 0xa;
        MisthalinMysteryTask.constants[91] = ~0x1002 & 0x1662;
        MisthalinMysteryTask.constants[92] = ~0x4504 & 0x57e5;
        MisthalinMysteryTask.constants[93] = 0xa0 ^ 0x93;
        MisthalinMysteryTask.constants[94] = 38 + 111 - 35 + 66 ^ 63 + 43 - 2 + 24;
        MisthalinMysteryTask.constants[95] = 15 + 103 - -45 + 14 ^ 109 + 0 - 31 + 54;
        MisthalinMysteryTask.constants[96] = -(~0x274 & 0x2bff) & (~0x411 & 0x7fdb);
        MisthalinMysteryTask.constants[97] = 0x94 ^ 0xa2;
        MisthalinMysteryTask.constants[98] = -(~0x6148 & 0x656e) & (~0x4300 & 0x4fff);
        MisthalinMysteryTask.constants[99] = 21 + 119 - -22 + 22 ^ 59 + 32 - 58 + 110;
        MisthalinMysteryTask.constants[100] = ~0x5898 & 0x5efb;
        MisthalinMysteryTask.constants[101] = -(~0x5851 & 0x7d5b) & (~0x4000 & 0x77ef);
        MisthalinMysteryTask.constants[102] = 0xcc ^ 0x9f ^ (0xc8 ^ 0xa3);
        MisthalinMysteryTask.constants[103] = 0xfa ^ 0xc3;
        MisthalinMysteryTask.constants[104] = -(0x67 ^ 0x4a) & (~0x812 & 0x7dff);
        MisthalinMysteryTask.constants[105] = 5 ^ 0x14 ^ (0x57 ^ 0x7c);
        MisthalinMysteryTask.constants[106] = ~0xc80 & 0x5ebc;
        MisthalinMysteryTask.constants[107] = 0x73 ^ 0x48;
        MisthalinMysteryTask.constants[108] = 0x9d ^ 0x98 ^ (0x5e ^ 0x67);
        MisthalinMysteryTask.constants[109] = -(~0xea0 & 0x7eb1) & (~0x22 & 0x77bb);
        MisthalinMysteryTask.constants[110] = 0xe2 ^ 0x98 ^ (0x81 ^ 0xc6);
        MisthalinMysteryTask.constants[111] = -(~0x4b06 & 0x7b47) & (~0x22 & 0x37e7);
        MisthalinMysteryTask.constants[112] = 0x8e ^ 0x93 ^ (0x76 ^ 0x55);
        MisthalinMysteryTask.constants[113] = ~0x220 & 0x77e3;
        MisthalinMysteryTask.constants[114] = 77 + 83 - 67 + 67 ^ 35 + 80 - -22 + 22;
        MisthalinMysteryTask.constants[115] = ~0x54c & 0x377d;
        MisthalinMysteryTask.constants[116] = ~0x1258 & 0x1eff;
        MisthalinMysteryTask.constants[117] = ~0x7230 & 0x7e77;
        MisthalinMysteryTask.constants[118] = 0x14 ^ 0x55;
        MisthalinMysteryTask.constants[119] = ~0x6038 & 0x7dff;
        MisthalinMysteryTask.constants[120] = 0x64 ^ 0x26;
        MisthalinMysteryTask.constants[121] = ~0x3351 & 0x3ff7;
        MisthalinMysteryTask.constants[122] = -(~0x1428 & 0x572d) & (~0x20 & 0x4f77);
        MisthalinMysteryTask.constants[123] = -(~0x27cc & 0x6ffd) & (~0x2040 & 0x6eff);
        MisthalinMysteryTask.constants[124] = -(~0x10aa & 0x59ab) & (~0x2410 & 0x7ffd);
        MisthalinMysteryTask.constants[125] = ~0x6d22 & 0x7ffb;
        MisthalinMysteryTask.constants[126] = -(~0x838 & 0x79ba) & (~0x800 & 0x7ff7);
        MisthalinMysteryTask.constants[127] = ~0x6009 & 0x72fd;
        MisthalinMysteryTask.constants[128] = -(~0x47a1 & 0x57b7) & (~0x6080 & 0x76f7);
        MisthalinMysteryTask.constants[129] = ~0x4810 & 0x5af8;
        MisthalinMysteryTask.constants[130] = ~0x2980 & 0x2fdf;
        MisthalinMysteryTask.constants[131] = -(~0x72ee & 0x7fff) & (~0x4000 & 0x5fff);
        MisthalinMysteryTask.constants[132] = ~0x4900 & 0x4f61;
        MisthalinMysteryTask.constants[133] = -(~0x53b1 & 0x7fbf) & (~0x4000 & 0x7eff);
        MisthalinMysteryTask.constants[134] = -(~0x744 & 0x6f6d) & (~0x184 & 0x6fff);
        MisthalinMysteryTask.constants[135] = -(~0x1618 & 0x563d) & (~0 & 0x467f);
        MisthalinMysteryTask.constants[136] = ~0x2418 & 0x36fa;
        MisthalinMysteryTask.constants[137] = -(~0x1960 & 0x7b75) & (~0xc00 & 0x6ff7);
        MisthalinMysteryTask.constants[138] = 31 + 86 - 101 + 198;
        MisthalinMysteryTask.constants[139] = 0x49 ^ 0xa;
        MisthalinMysteryTask.constants[140] = 0x13 ^ 0x57;
        MisthalinMysteryTask.constants[141] = 3 ^ 0x10 ^ (0xc6 ^ 0x90);
        MisthalinMysteryTask.constants[142] = 0xcf ^ 0x89;
    }

    @Subscribe
    public void onGraphicsObjectCreated(GraphicsObjectCreated event) {
        if (MisthalinMysteryTask.equalsInt(event.getGraphicsObject().getId(), constants[137])) {
            WorldPoint wPoint = WorldPoint.fromLocal(this.client, event.getGraphicsObject().getLocation());
            // region-relative coordinates shifted onto a fixed base tile
            WorldPoint graphicTile = new WorldPoint(wPoint.getX() % constants[14] + constants[15], wPoint.getY() % constants[14] + constants[16], constants[0]);
            if (MisthalinMysteryTask.isNonZero(graphicTile.equals(new WorldPoint(constants[134], constants[45], constants[0])) ? 1 : 0)) {
                this.facing = Direction.WEST;
            }
            if (MisthalinMysteryTask.isNonZero(graphicTile.equals(new WorldPoint(constants[23], constants[136], constants[0])) ? 1 : 0)) {
                this.facing = Direction.NORTH;
            }
            if (MisthalinMysteryTask.isNonZero(graphicTile.equals(new WorldPoint(constants[18], constants[125], constants[0])) ? 1 : 0)) {
                this.facing = Direction.SOUTH;
            }
            if (MisthalinMysteryTask.isNonZero(graphicTile.equals(new WorldPoint(constants[135], constants[19], constants[0])) ? 1 : 0)) {
                this.facing = Direction.EAST;
            }
            System.out.println(this.facing);
        }
    }

    private void alignWithNpc() {
        if (MisthalinMysteryTask.isZero(Inventory.contains(constants[52]) ? 1 : 0)) {
            return;
        }
        if (MisthalinMysteryTask.isNotNull(this.secondArea)) {
            TileObject obj = TileObjects.getNearest(strings[constants[54]]);
            if (MisthalinMysteryTask.isZero(this.secondArea.contains(Players.getLocal().getWorldLocation()) ? 1 : 0)) {
                if (MisthalinMysteryTask.isNull(obj) || MisthalinMysteryTask.isGreaterThan(obj.distanceTo(Players.getLocal()), constants[35])) {
                    Movement.walkTo(new WorldPoint(constants[55], constants[24], constants[0]));
                    return;
                }
                return;
            }
        }
        List<TileObject> objects = TileObjects.getAt(new WorldPoint(constants[56], constants[27], constants[0]), constants[57]);
        if (MisthalinMysteryTask.isNonZero(objects.isEmpty() ? 1 : 0)) {
            return;
        }
        if (MisthalinMysteryTask.isZero(Reachable.isInteractable(objects.get(constants[0])) ? 1 : 0)) {
            Walker.walkTo(objects.get(constants[0]).getWorldLocation());
            return;
        }
        objects.get(constants[0]).interact(strings[constants[58]]);
        sleep(constants[2]);
    }

    private void interactObjectBelow() {
        if (MisthalinMysteryTask.isNonZero(Dialog.canContinue() ? 1 : 0)) {
            return;
        }
        if (MisthalinMysteryTask.isNonZero(Inventory.contains(constants[49]) ? 1 : 0)) {
            return;
        }
        TileObject obj = TileObjects.getNearest(constants[50]);
        if (MisthalinMysteryTask.isZero(Reachable.isInteractable(obj) ? 1 : 0)) {
            Walker.walkTo(obj.getWorldLocation());
            return;
        }
        obj.interact(strings[constants[51]]);
    }

    private void interactInventoryItem() {
        if (MisthalinMysteryTask.isZero(Inventory.contains(constants[49]) ? 1 : 0)) {
            return;
        }
        Inventory.getFirst(constants[49]).interact(strings[constants[38]]);
    }

    private void interactInventoryItemAlt() {
        if (MisthalinMysteryTask.isZero(Inventory.contains(constants[70]) ? 1 : 0)) {
            return;
        }
        Inventory.getFirst(constants[70]).interact(strings[constants[71]]);
    }

    private void interactInventoryItemNamed() {
        if (MisthalinMysteryTask.isZero(Inventory.contains(constants[96]) ? 1 : 0)) {
            return;
        }
        Inventory.getFirst(constants[96]).interact(strings[constants[97]]);
    }

    private void interactNearestFromInventory() {
        if (MisthalinMysteryTask.isNonZero(Dialog.canContinue() ? 1 : 0)) {
            return;
        }
        if (MisthalinMysteryTask.isNonZero(Inventory.contains(constants[96]) ? 1 : 0)) {
            return;
        }
        TileObject obj = TileObjects.getNearest(constants[98]);
        if (MisthalinMysteryTask.isZero(Reachable.isInteractable(obj) ? 1 : 0)) {
            Walker.walkTo(obj.getWorldLocation());
            return;
        }
        obj.interact(strings[constants[99]]);
    }

    private void interactNearestByAction() {
        if (MisthalinMysteryTask.isNonZero(Dialog.canContinue() ? 1 : 0)) {
            return;
        }
        if (MisthalinMysteryTask.isNonZero(Inventory.contains(constants[70]) ? 1 : 0)) {
            return;
        }
        TileObject obj = TileObjects.getNearest(constants[72]);
        if (MisthalinMysteryTask.isZero(Reachable.isInteractable(obj) ? 1 : 0)) {
            Walker.walkTo(obj.getWorldLocation());
            return;
        }
        obj.interact(strings[constants[73]]);
    }

    private void interactNearestObjectByName() {
        if (MisthalinMysteryTask.isZero(Inventory.contains(constants[109]) ? 1 : 0)) {
            return;
        }
        if (MisthalinMysteryTask.isNonZero(Inventory.contains(constants[106]) ? 1 : 0)) {
            return;
        }
        if (MisthalinMysteryTask.isNonZero(Dialog.canContinue() ? 1 : 0)) {
            return;
        }
        TileObject obj = TileObjects.getNearest(object -> object.getName().contains(strings[constants[141]]));
        if (MisthalinMysteryTask.isZero(Reachable.isInteractable(obj) ? 1 : 0)) {
            Walker.walkTo(obj.getWorldLocation());
            return;
        }
        obj.interact(strings[constants[110]]);
    }

    private void interactNearestObjectNamed() {
        if (MisthalinMysteryTask.isZero(Inventory.contains(constants[111]) ? 1 : 0)) {
            return;
        }
        if (MisthalinMysteryTask.isNonZero(Dialog.canContinue() ? 1 : 0)) {
            return;
        }
        TileObject obj = TileObjects.getNearest(object -> object.getName().contains(strings[constants[139]]));
        if (MisthalinMysteryTask.isZero(Reachable.isInteractable(obj) ? 1 : 0)) {
            Walker.walkTo(obj.getWorldLocation());
        }
        obj.interact(strings[constants[112]]);
    }

    private void interactWidgetObject() {
        if (MisthalinMysteryTask.isNotNull(Widgets.get(constants[62], constants[12]))) {
            return;
        }
        TileObject obj = TileObjects.getNearest(strings[constants[67]]);
        if (MisthalinMysteryTask.isNonZero(obj.hasAction(strings[constants[68]]) ? 1 : 0)) {
            return;
        }
        if (MisthalinMysteryTask.isZero(Reachable.isInteractable(obj) ? 1 : 0)) {
            Walker.walkTo(obj.getWorldLocation());
            return;
        }
        obj.interact(strings[constants[69]]);
    }

    private void clickWidgetButtons() {
        if (MisthalinMysteryTask.isNull(Widgets.get(constants[62], constants[12]))) {
            return;
        }
        WidgetPackets.widgetAction(Widgets.get(constants[62], constants[46]), strings[constants[63]]);
        WidgetPackets.widgetAction(Widgets.get(constants[62], constants[47]), strings[constants[64]]);
        WidgetPackets.widgetAction(Widgets.get(constants[62], constants[53]), strings[constants[65]]);
        WidgetPackets.widgetAction(Widgets.get(constants[62], constants[46]), strings[constants[66]]);
    }

    private void selectWidgetOptions() {
        if (MisthalinMysteryTask.isNull(Widgets.get(constants[33], constants[2]))) {
            return;
        }
        WidgetPackets.widgetAction(Widgets.get(constants[33], constants[34]), strings[constants[35]]);
        WidgetPackets.widgetAction(Widgets.get(constants[33], constants[10]), strings[constants[36]]);
        WidgetPackets.widgetAction(Widgets.get(constants[33], constants[29]), strings[constants[37]]);
        WidgetPackets.widgetAction(Widgets.get(constants[33], constants[38]), strings[constants[39]]);
        WidgetPackets.widgetAction(Widgets.get(constants[33], constants[17]), strings[constants[40]]);
        WidgetPackets.widgetAction(Widgets.get(constants[33], constants[36]), strings[constants[34]]);
    }

    private void interactNearestOrWalk() {
        if (MisthalinMysteryTask.isNotNull(this.secondArea) && MisthalinMysteryTask.isNonZero(this.secondArea.contains(Players.getLocal().getWorldLocation()) ? 1 : 0)) {
            return;
        }
        TileObject obj = TileObjects.getNearest(strings[constants[78]]);
        if (MisthalinMysteryTask.isZero(Reachable.isInteractable(obj) ? 1 : 0)) {
            Walker.walkTo(obj.getWorldLocation());
            return;
        }
        obj.interact(strings[constants[79]]);
        sleep(constants[2]);
    }

    private void checkObjectAction() {
        if (MisthalinMysteryTask.isNonZero(Inventory.contains(constants[52]) ? 1 : 0)) {
            return;
        }
        TileObject obj = TileObjects.getNearest(strings[constants[59]]);
        if (MisthalinMysteryTask.isZero(obj.hasAction(strings[constants[60]]) ? 1 : 0)) {
            return;
        }
        if (MisthalinMysteryTask.isZero(Reachable.isInteractable(obj) ? 1 : 0)) {
            Walker.walkTo(obj.getWorldLocation());
            return;
        }
        obj.interact(strings[constants[61]]);
    }

    private void checkEquipment() {
        if (MisthalinMysteryTask.isNonZero(Equipment.contains(constants[7]) ? 1 : 0)) {
            System.out.println(strings[constants[10]]);
            return;
        }
        if (MisthalinMysteryTask.isNonZero(Inventory.contains(constants[7]) ? 1 : 0)) {
            Inventory.getFirst(constants[7]).interact(strings[constants[11]]);
        }
    }

    private void interactEquippedNpc() {
        if (MisthalinMysteryTask.isNonZero(Dialog.canContinue() ? 1 : 0)) {
            return;
        }
        if (MisthalinMysteryTask.isZero(Equipment.contains(constants[7]) ? 1 : 0)) {
            return;
        }
        NPC npc = NPCs.getNearest(constants[8]);
        if (MisthalinMysteryTask.isNotNull(npc) && MisthalinMysteryTask.isNonZero(Reachable.isInteractable(npc) ? 1 : 0)) {
            npc.interact(strings[constants[9]]);
            sleep(constants[9]);
        }
    }

    private void takeNearestItem() {
        if (MisthalinMysteryTask.isNonZero(Dialog.canContinue() ? 1 : 0)) {
            return;
        }
        if (MisthalinMysteryTask.isNonZero(Inventory.contains(constants[7]) ? 1 : 0)) {
            return;
        }
        TileItem item = TileItems.getNearest(strings[constants[12]]);
        if (MisthalinMysteryTask.isNull(item)) {
            return;
        }
        if (MisthalinMysteryTask.isZero(Reachable.isInteractable(item) ? 1 : 0)) {
            Walker.walkTo(item.getWorldLocation());
            return;
        }
        item.interact(strings[constants[13]]);
    }

    private void chooseDialogOption(int option) {
        if (MisthalinMysteryTask.isZero(Dialog.isViewingOptions() ? 1 : 0)) {
            return;
        }
        Dialog.chooseOption(option);
    }

    private void handleDialogAtPoint() {
        if (MisthalinMysteryTask.isZero(Dialog.canContinue() ? 1 : 0) && !MisthalinMysteryTask.isNotNull(Widgets.get(constants[33], constants[2]))) {
            if (MisthalinMysteryTask.isNonZero(Inventory.contains(constants[32]) ? 1 : 0)) {
                return;
            }
            List<TileObject> objects = TileObjects.getAt(new WorldPoint(constants[41], constants[42], constants[0]), strings[constants[43]]);
            if (MisthalinMysteryTask.isNonZero(objects.isEmpty() ? 1 : 0)) {
                return;
            }
            if (MisthalinMysteryTask.isZero(Reachable.isInteractable(objects.get(constants[0])) ? 1 : 0)) {
                if (MisthalinMysteryTask.isLessThan(objects.get(constants[0]).distanceTo(Players.getLocal().getWorldLocation()), constants[28])) {
                    Walker.walkTo(objects.get(constants[0]).getWorldLocation());
                    return;
                }
                Walker.walkTo(new WorldPoint(constants[44], constants[45], constants[0]));
                return;
            }
            objects.get(constants[0]).interact(strings[constants[46]]);
            sleep(constants[2]);
        }
    }

    private void walkToSpot() {
        if (MisthalinMysteryTask.isZero(Inventory.contains(constants[32]) ? 1 : 0)) {
            return;
        }
        Walker.walkTo(new WorldPoint(constants[23], constants[27], constants[0]));
    }

    private void useItemOnObjectAtPoint() {
        if (MisthalinMysteryTask.isNonZero(Dialog.canContinue() ? 1 : 0)) {
            return;
        }
        if (MisthalinMysteryTask.isZero(Inventory.contains(constants[48]) ? 1 : 0)) {
            return;
        }
        List<TileObject> objects = TileObjects.getAt(new WorldPoint(constants[91], constants[92], constants[0]), strings[constants[95]]);
        if (MisthalinMysteryTask.isNonZero(objects.isEmpty() ? 1 : 0)) {
            return;
        }
        if (MisthalinMysteryTask.isZero(Reachable.isInteractable(objects.get(constants[0])) ? 1 : 0)) {
            Walker.walkTo(objects.get(constants[0]).getWorldLocation());
            return;
        }
        Inventory.getFirst(constants[48]).useOn(objects.get(constants[0]));
    }

    private void useOnObjectAtPoint() {
        if (MisthalinMysteryTask.isNonZero(Dialog.canContinue() ? 1 : 0)) {
            return;
        }
        List<TileObject> objects = TileObjects.getAt(new WorldPoint(constants[41], constants[42], constants[0]), strings[constants[47]]);
        if (MisthalinMysteryTask.isNonZero(objects.isEmpty() ? 1 : 0)) {
            return;
        }
        if (MisthalinMysteryTask.isZero(Reachable.isInteractable(objects.get(constants[0])) ? 1 : 0)) {
            if (MisthalinMysteryTask.isLessThan(objects.get(constants[0]).distanceTo(Players.getLocal().getWorldLocation()), constants[28])) {
                Walker.walkTo(objects.get(constants[0]).getWorldLocation());
                return;
            }
            Walker.walkTo(new WorldPoint(constants[44], constants[45], constants[0]));
            return;
        }
        Inventory.getFirst(constants[48]).useOn(objects.get(constants[0]));
        sleep(constants[2]);
    }

    private void interactObjectAtPoint() {
        if (MisthalinMysteryTask.isNonZero(Dialog.canContinue() ? 1 : 0)) {
            return;
        }
        List<TileObject> objects = TileObjects.getAt(new WorldPoint(constants[74], constants[75], constants[0]), strings[constants[76]]);
        if (MisthalinMysteryTask.isNonZero(objects.isEmpty() ? 1 : 0)) {
            return;
        }
        if (MisthalinMysteryTask.isNonZero(Reachable.isInteractable(objects.get(constants[0])) ? 1 : 0)) {
            objects.get(constants[0]).interact(strings[constants[77]]);
        }
    }

    private void useObjectAtPoint() {
        if (MisthalinMysteryTask.isNonZero(Dialog.canContinue() ? 1 : 0)) {
            return;
        }
        List<TileObject> objects = TileObjects.getAt(new WorldPoint(constants[80], constants[45], constants[0]), strings[constants[81]]);
        if (MisthalinMysteryTask.isNonZero(objects.isEmpty() ? 1 : 0)) {
            return;
        }
        if (MisthalinMysteryTask.isNonZero(Reachable.isInteractable(objects.get(constants[0])) ? 1 : 0)) {
            objects.get(constants[0]).interact(strings[constants[82]]);
        }
    }

    private void useItemOnNearest() {
        if (MisthalinMysteryTask.isZero(Inventory.contains(constants[83]) ? 1 : 0)) {
            return;
        }
        TileObject obj = TileObjects.getNearest(strings[constants[84]]);
        if (MisthalinMysteryTask.isNonZero(Reachable.isInteractable(obj) ? 1 : 0)) {
            Inventory.getFirst(constants[83]).useOn(obj);
            sleep(constants[2]);
        }
    }

    private void useItemOnNearestObject() {
        if (MisthalinMysteryTask.isZero(Inventory.contains(constants[111]) ? 1 : 0)) {
            return;
        }
        Inventory.getFirst(constants[111]).useOn(TileObjects.getNearest(object -> object.getName().contains(strings[constants[140]])));
    }

    private void useOnObject() {
        if (MisthalinMysteryTask.isNonZero(Dialog.canContinue() ? 1 : 0)) {
            return;
        }
        if (MisthalinMysteryTask.isNonZero(Inventory.contains(constants[83]) ? 1 : 0)) {
            return;
        }
        TileObject obj = TileObjects.getNearest(constants[86]);
        if (MisthalinMysteryTask.isZero(Reachable.isInteractable(obj) ? 1 : 0)) {
            Walker.walkTo(obj.getWorldLocation());
            return;
        }
        obj.interact(strings[constants[87]]);
    }

    private void useItemOnObject() {
        if (MisthalinMysteryTask.isZero(Inventory.contains(constants[83]) ? 1 : 0)) {
            return;
        }
        TileObject obj = TileObjects.getNearest(strings[constants[85]]);
        if (MisthalinMysteryTask.isNonZero(Reachable.isInteractable(obj) ? 1 : 0)) {
            Inventory.getFirst(constants[83]).useOn(obj);
            sleep(constants[2]);
        }
    }

    private void interactObjectAtTile() {
        if (MisthalinMysteryTask.isNonZero(Dialog.canContinue() ? 1 : 0)) {
            return;
        }
        List<TileObject> objects = TileObjects.getAt(new WorldPoint(constants[91], constants[92], constants[0]), strings[constants[93]]);
        if (MisthalinMysteryTask.isNonZero(objects.isEmpty() ? 1 : 0)) {
            return;
        }
        if (MisthalinMysteryTask.isZero(Reachable.isInteractable(objects.get(constants[0])) ? 1 : 0)) {
            Walker.walkTo(objects.get(constants[0]).getWorldLocation());
            return;
        }
        objects.get(constants[0]).interact(strings[constants[94]]);
        sleep(constants[2]);
    }

    private void interactObjectAtTileAlt() {
        if (MisthalinMysteryTask.isZero(Inventory.contains(constants[88]) ? 1 : 0)) {
            return;
        }
        if (MisthalinMysteryTask.isNonZero(Dialog.canContinue() ? 1 : 0)) {
            return;
        }
        List<TileObject> objects = TileObjects.getAt(new WorldPoint(constants[80], constants[45], constants[0]), strings[constants[89]]);
        if (MisthalinMysteryTask.isNonZero(objects.isEmpty() ? 1 : 0)) {
            return;
        }
        if (MisthalinMysteryTask.isNonZero(Reachable.isInteractable(objects.get(constants[0])) ? 1 : 0)) {
            objects.get(constants[0]).interact(strings[constants[90]]);
        }
    }

    private void interactObjectAtPointAlt() {
        if (MisthalinMysteryTask.isNonZero(Dialog.canContinue() ? 1 : 0)) {
            return;
        }
        List<TileObject> objects = TileObjects.getAt(new WorldPoint(constants[100], constants[101], constants[0]), strings[constants[102]]);
        if (MisthalinMysteryTask.isNonZero(objects.isEmpty() ? 1 : 0)) {
            return;
        }
        if (MisthalinMysteryTask.isNonZero(Reachable.isInteractable(objects.get(constants[0])) ? 1 : 0)) {
            objects.get(constants[0]).interact(strings[constants[103]]);
        }
    }

    private void interactNearestNonInventory() {
        if (MisthalinMysteryTask.isNonZero(Dialog.canContinue() ? 1 : 0)) {
            return;
        }
        if (MisthalinMysteryTask.isNonZero(Inventory.contains(constants[111]) ? 1 : 0)) {
            return;
        }
        TileObject obj = TileObjects.getNearest(constants[113]);
        if (MisthalinMysteryTask.isZero(Reachable.isInteractable(obj) ? 1 : 0)) {
            Walker.walkTo(obj.getWorldLocation());
            return;
        }
        obj.interact(strings[constants[114]]);
    }

    private void collectObject() {
        if (MisthalinMysteryTask.isNonZero(Dialog.canContinue() ? 1 : 0)) {
            return;
        }
        if (MisthalinMysteryTask.isNonZero(Inventory.contains(constants[48]) ? 1 : 0)) {
            return;
        }
        TileObject obj = TileObjects.getNearest(constants[104]);
        if (MisthalinMysteryTask.isZero(Reachable.isInteractable(obj) ? 1 : 0)) {
            Walker.walkTo(obj.getWorldLocation());
            return;
        }
        obj.interact(strings[constants[105]]);
    }

    private void interactNearestObjectById() {
        if (MisthalinMysteryTask.isZero(Inventory.contains(constants[106]) ? 1 : 0)) {
            return;
        }
        TileObject obj = TileObjects.getNearest(strings[constants[107]]);
        if (MisthalinMysteryTask.isNonZero(Reachable.isInteractable(obj) ? 1 : 0)) {
            obj.interact(strings[constants[108]]);
        }
    }

    private static String decodeXor(String string, String string2) {
        string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] key = string2.toCharArray();
        int keyIndex = constants[0];
        char[] arrc = string.toCharArray();
        int n = arrc.length;
        int n2 = constants[0];
        while (MisthalinMysteryTask.isLessThan(n2, n)) {
            char aChar = arrc[n2];
            result.append((char)(aChar ^ key[keyIndex % key.length]));
            ++keyIndex;
            ++n2;
        }
        return String.valueOf(result);
    }

    private static String decryptDes(String string, String string2) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), constants[21]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[9], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptCipher(String string, String string2) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[9], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initStrings() {
        strings = new String[constants[142]];
        MisthalinMysteryTask.strings[constants[0]] = MisthalinMysteryTask.decryptDes("", "");
        MisthalinMysteryTask.strings[constants[2]] = MisthalinMysteryTask.decryptDes("", "");
        MisthalinMysteryTask.strings[constants[9]] = MisthalinMysteryTask.decodeXor("", "");
        MisthalinMysteryTask.strings[constants[10]] = MisthalinMysteryTask.decryptCipher("", "");
        MisthalinMysteryTask.strings[constants[11]] = MisthalinMysteryTask.decryptDes("", "");
        MisthalinMysteryTask.strings[constants[12]] = MisthalinMysteryTask.decryptCipher("", "");
        MisthalinMysteryTask.strings[constants[13]] = MisthalinMysteryTask.decryptCipher("", "");
        MisthalinMysteryTask.strings[constants[17]] = MisthalinMysteryTask.decryptDes("", "");
        MisthalinMysteryTask.strings[constants[21]] = MisthalinMysteryTask.decryptDes("", "");
        MisthalinMysteryTask.strings[constants[26]] = MisthalinMysteryTask.decryptCipher("", "");
        MisthalinMysteryTask.strings[constants[28]] = MisthalinMysteryTask.decodeXor("", "");
        MisthalinMysteryTask.strings[constants[29]] = MisthalinMysteryTask.decryptCipher("", "");
        MisthalinMysteryTask.strings[constants[30]] = MisthalinMysteryTask.decryptCipher("", "");
        MisthalinMysteryTask.strings[constants[31]] = MisthalinMysteryTask.decodeXor("", "");
        MisthalinMysteryTask.strings[constants[35]] = MisthalinMysteryTask.decodeXor("", "");
        MisthalinMysteryTask.strings[constants[36]] = MisthalinMysteryTask.decryptDes("", "");
        MisthalinMysteryTask.strings[constants[37]] = MisthalinMysteryTask.decodeXor("", "");
        MisthalinMysteryTask.strings[constants[39]] = MisthalinMysteryTask.decryptCipher("", "");
        MisthalinMysteryTask.strings[constants[40]] = MisthalinMysteryTask.decodeXor("", "");
        MisthalinMysteryTask.strings[constants[34]] = MisthalinMysteryTask.decodeXor("", "");
        MisthalinMysteryTask.strings[constants[43]] = MisthalinMysteryTask.decodeXor("", "");
        MisthalinMysteryTask.strings[constants[46]] = MisthalinMysteryTask.decryptDes("", "");
        MisthalinMysteryTask.strings[constants[47]] = MisthalinMysteryTask.decryptCipher("", "");
        MisthalinMysteryTask.strings[constants[38]] = MisthalinMysteryTask.decryptDes("", "");
        MisthalinMysteryTask.strings[constants[51]] = MisthalinMysteryTask.decryptDes("", "");
        MisthalinMysteryTask.strings[constants[53]] = MisthalinMysteryTask.decryptDes("", "");
        MisthalinMysteryTask.strings[constants[54]] = MisthalinMysteryTask.decryptCipher("", "");
        MisthalinMysteryTask.strings[constants[58]] = MisthalinMysteryTask.decryptDes("", "");
        MisthalinMysteryTask.strings[constants[59]] = MisthalinMysteryTask.decodeXor("", "");
        MisthalinMysteryTask.strings[constants[60]] = MisthalinMysteryTask.decryptCipher("", "");
        MisthalinMysteryTask.strings[constants[61]] = MisthalinMysteryTask.decryptDes("", "");
        MisthalinMysteryTask.strings[constants[63]] = MisthalinMysteryTask.decryptCipher("", "");
        MisthalinMysteryTask.strings[constants[64]] = MisthalinMysteryTask.decodeXor("", "");
        MisthalinMysteryTask.strings[constants[65]] = MisthalinMysteryTask.decryptCipher("", "");
        MisthalinMysteryTask.strings[constants[66]] = MisthalinMysteryTask.decodeXor("", "");
        MisthalinMysteryTask.strings[constants[67]] = MisthalinMysteryTask.decryptCipher("", "");
        MisthalinMysteryTask.strings[constants[68]] = MisthalinMysteryTask.decryptDes("", "");
        MisthalinMysteryTask.strings[constants[69]] = MisthalinMysteryTask.decodeXor("", "");
        MisthalinMysteryTask.strings[constants[71]] = MisthalinMysteryTask.decryptCipher("", "");
        MisthalinMysteryTask.strings[constants[73]] = MisthalinMysteryTask.decryptDes("", "");
        MisthalinMysteryTask.strings[constants[76]] = MisthalinMysteryTask.decryptCipher("", "");
        MisthalinMysteryTask.strings[constants[77]] = MisthalinMysteryTask.decryptCipher("", "");
        MisthalinMysteryTask.strings[constants[78]] = MisthalinMysteryTask.decryptCipher("", "");
        MisthalinMysteryTask.strings[constants[79]] = MisthalinMysteryTask.decodeXor("", "");
        MisthalinMysteryTask.strings[constants[81]] = MisthalinMysteryTask.decodeXor("", "");
        MisthalinMysteryTask.strings[constants[82]] = MisthalinMysteryTask.decryptDes("", "");
        MisthalinMysteryTask.strings[constants[84]] = MisthalinMysteryTask.decryptCipher("", "");
        MisthalinMysteryTask.strings[constants[85]] = MisthalinMysteryTask.decryptDes("", "");
        MisthalinMysteryTask.strings[constants[87]] = MisthalinMysteryTask.decryptCipher("", "");
        MisthalinMysteryTask.strings[constants[89]] = MisthalinMysteryTask.decryptDes("", "");
        MisthalinMysteryTask.strings[constants[90]] = MisthalinMysteryTask.decryptCipher("", "");
        MisthalinMysteryTask.strings[constants[93]] = MisthalinMysteryTask.decryptCipher("", "");
        MisthalinMysteryTask.strings[constants[94]] = MisthalinMysteryTask.decryptDes("", "");
        MisthalinMysteryTask.strings[constants[95]] = MisthalinMysteryTask.decryptCipher("", "");
        MisthalinMysteryTask.strings[constants[97]] = MisthalinMysteryTask.decodeXor("", "");
        MisthalinMysteryTask.strings[constants[99]] = MisthalinMysteryTask.decryptDes("", "");
        MisthalinMysteryTask.strings[constants[102]] = MisthalinMysteryTask.decryptCipher("", "");
        MisthalinMysteryTask.strings[constants[103]] = MisthalinMysteryTask.decodeXor("", "");
        MisthalinMysteryTask.strings[constants[105]] = MisthalinMysteryTask.decryptDes("", "");
        MisthalinMysteryTask.strings[constants[107]] = MisthalinMysteryTask.decryptCipher("", "");
        MisthalinMysteryTask.strings[constants[108]] = MisthalinMysteryTask.decryptCipher("", "");
        MisthalinMysteryTask.strings[constants[110]] = MisthalinMysteryTask.decodeXor("", "");
        MisthalinMysteryTask.strings[constants[112]] = MisthalinMysteryTask.decodeXor("", "");
        MisthalinMysteryTask.strings[constants[114]] = MisthalinMysteryTask.decryptDes("", "");
        MisthalinMysteryTask.strings[constants[14]] = MisthalinMysteryTask.decryptDes("", "");
        MisthalinMysteryTask.strings[constants[118]] = MisthalinMysteryTask.decryptCipher("", "");
        MisthalinMysteryTask.strings[constants[120]] = MisthalinMysteryTask.decryptCipher("", "");
        MisthalinMysteryTask.strings[constants[139]] = MisthalinMysteryTask.decodeXor("", "");
        MisthalinMysteryTask.strings[constants[140]] = MisthalinMysteryTask.decryptCipher("", "");
        MisthalinMysteryTask.strings[constants[141]] = MisthalinMysteryTask.decryptCipher("", "");
    }

    static {
        MisthalinMysteryTask.initConstants();
        MisthalinMysteryTask.initStrings();
    }
}
