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
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.items.Shop;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(
        name = "Completing Pirates Treasure",
        register = true
)
public class PiratesTreasureTask extends Task
{
    private final SquireQuesterConfig config;
    private boolean treasureChestOpened;
    private boolean hasKey;
    private boolean chatBlocked;
    private boolean questStopped;
    private boolean finished;

    // Action names, widget texts and log lines, decoded once at class load
    private static String[] decodedStrings;

    @Inject
    public PiratesTreasureTask(SquireQuesterConfig config)
    {
        this.treasureChestOpened = false;
        this.hasKey = false;
        this.chatBlocked = false;
        this.questStopped = false;
        this.finished = false;
        this.config = config;
    }

    @Override
    public boolean run()
    {
        if (!config.quest().equals(Quest2.PIRATES_TREASURE))
        {
            return false;
        }

        int varpValue = getQuestVarp();

        // Values of 4 and above mean the quest is complete
        if (varpValue >= 4)
        {
            return false;
        }

        System.out.println(varpValue);

        switch (varpValue)
        {

            case 0:
                takeGroundItem();
                talkToNpcOption1();

                break;

            case 1:
                walkToRegionAndTalk();

                buyFromShopNpc();
                handleTreasureObjects();

                buyItemsAndFinish();

                searchChest();
                talkToNpcSimple();
                handleDialogs();
                talkToNpcWithOptions();

                break;

            case 2:
                useItemOnObject();
                useFirstItem();

                break;
            case 3:
                handleNpcWaiting();

                break;

            default:
                return false;
        }

        return true;
    }

    private int getQuestVarp()
    {
        return Vars.getVarp(QuestVarp.QUEST_PIRATES_TREASURE.getId());
    }

    @Subscribe
    public void onChatMessage(ChatMessage message)
    {
        String text = message.getMessage();

        if (text.contains(decodedStrings[26]))
        {
            chatBlocked = true;
        }

        if (text.contains(decodedStrings[27]))
        {
            chatBlocked = true;
        }

        if (text.contains(decodedStrings[28]))
        {
            questStopped = true;
        }
    }

    private void continueDialog()
    {
        if (Dialog.canContinue())
        {
            Dialog.continueSpace();
        }
    }

    private void walkToRegionAndTalk()
    {
        if (questStopped)
        {
            return;
        }

        if (Players.getLocal().getWorldLocation().getRegionID() != 11825
                && Players.getLocal().getWorldLocation().getRegionID() != 11569
                && Inventory.contains(952))
        {
            int npcId = 3645;

            WorldPoint location = new WorldPoint(3027, 3221, 0);

            DialogOption[] dialogOptions = new DialogOption[]
                            {
                                DialogOption.NPC_CONTINUE,
                                DialogOption.NPC_CONTINUE,
                                DialogOption.CHAT_OPTION_ONE,
                                DialogOption.PLAYER_CONTINUE
                            };

            talkToNpc(npcId, location, dialogOptions);
        }
    }

    private void useFirstItem()
    {
        if (!Inventory.contains(433))
        {
            return;
        }

        Inventory.getFirst(433).interact(decodedStrings[1]);
    }

    private void useItemOnObject()
    {
        if (Inventory.contains(433))
        {
            return;
        }

        if (!Inventory.contains(432))
        {
            return;
        }

        TileObject dropCask = TileObjects.getNearest(2079);

        if (dropCask != null && Reachable.isInteractable(dropCask))
        {
            Inventory.getFirst(432).useOn(dropCask);
        }
        else
        {
            Walker.walkTo(new WorldPoint(3219, 3395, 1));
        }
    }

    private void buyFromShopNpc()
    {
        if (questStopped)
        {
            return;
        }

        if (treasureChestOpened)
        {
            return;
        }

        if (chatBlocked)
        {
            return;
        }

        if (Inventory.contains(431))
        {
            return;
        }

        NPC npc = NPCs.getNearest(13655);

        if (Shop.isOpen())
        {
            Shop.buyOne(431);
        }

        if (npc != null)
        {
            npc.interact(decodedStrings[18]);
        }
        else
        {
            Walker.walkTo(new WorldPoint(2928, 3144, 0));
        }
    }

    private void walkToPortAndUseItem()
    {
        if (Players.getLocal().getWorldLocation().distanceTo(new WorldPoint(3078, 3259, 0)) > 0)
        {
            Walker.walkTo(new WorldPoint(3078, 3259, 0));
        }
        else
        {
            Inventory.getFirst(952).interact(decodedStrings[19]);
        }
    }

    private void walkToShipAndInteract()
    {
        if (Players.getLocal().getWorldLocation().distanceTo(new WorldPoint(3109, 3264, 0)) > 0)
        {
            Walker.walkTo(new WorldPoint(3109, 3264, 0));
        }
        else
        {
            Inventory.getFirst(952).interact(decodedStrings[20]);
        }
    }

    private void walkToDeckAndInteract()
    {
        if (Players.getLocal().getWorldLocation().distanceTo(new WorldPoint(3203, 3212, 0)) > 0)
        {
            Walker.walkTo(new WorldPoint(3203, 3212, 0));
        }
        else
        {
            Inventory.getFirst(952).interact(decodedStrings[21]);
        }
    }

    private void walkToDockAndInteract()
    {
        if (Players.getLocal().getWorldLocation().distanceTo(new WorldPoint(3230, 3209, 0)) > 0)
        {
            Walker.walkTo(new WorldPoint(3230, 3209, 0));
        }
        else
        {
            Inventory.getFirst(952).interact(decodedStrings[22]);
        }
    }

    private void handleTreasureObjects()
    {
        if (questStopped)
        {
            return;
        }

        if (treasureChestOpened)
        {
            return;
        }

        if (chatBlocked)
        {
            return;
        }

        if (finished)
        {
            return;
        }

        if (!Inventory.contains(431))
        {
            return;
        }

        if (Inventory.contains(1963) && Inventory.getCount(false, 1963) < 10)
        {
            TileObject target = TileObjects.getNearest(value -> value.hasAction(decodedStrings[31])
                    && value.getName().equals(decodedStrings[32]));

            if (target != null && Reachable.isInteractable(target))
            {
                target.interact(decodedStrings[16]);
            }
        }

        if (!Inventory.contains(1963))
        {
            TileObject target = TileObjects.getNearest(value -> value.hasAction(decodedStrings[29])
                    && value.getName().equals(decodedStrings[30]));

            if (target != null && Reachable.isInteractable(target))
            {
                target.interact(decodedStrings[17]);
            }
        }
    }

    private void searchChest()
    {
        if (questStopped)
        {
            return;
        }

        if (finished == false)
        {
            return;
        }

        if (Widgets.get(229, 1) != null)
        {
            if (Widgets.get(229, 1).getText().equals(decodedStrings[8]))
            {
                treasureChestOpened = true;

                System.out.println(decodedStrings[9]);
            }

            if (Widgets.get(229, 1).getText().equals(decodedStrings[10]))
            {
                hasKey = true;

                System.out.println(decodedStrings[11]);
            }
        }

        if (hasKey && treasureChestOpened)
        {
            return;
        }

        TileObject chest = TileObjects.getNearest(2072);

        if (chest != null && Reachable.isInteractable(chest))
        {
            if (Inventory.contains(431))
            {
                Inventory.getFirst(431).useOn(chest);

                System.out.println(decodedStrings[12]);
            }
            else if (Inventory.contains(1963) && treasureChestOpened)
            {
                System.out.println(decodedStrings[13]);

                chest.interact(decodedStrings[14]);
            }
        }
    }

    private void talkToNpcSimple()
    {
        if (questStopped)
        {
            return;
        }

        if (treasureChestOpened == false)
        {
            return;
        }

        if (hasKey == false)
        {
            return;
        }

        System.out.println(decodedStrings[7]);
        int npcId = 3647;

        WorldPoint point = new WorldPoint(2938, 3153, 0);

        DialogOption[] options = new DialogOption[]
                        {
                            DialogOption.PLAYER_CONTINUE,
                            DialogOption.NPC_CONTINUE
                        };

        talkToNpc(npcId, point, options);
    }

    private void buyItemsAndFinish()
    {
        if (questStopped)
        {
            return;
        }

        if (chatBlocked)
        {
            return;
        }

        if (!Inventory.contains(1963))
        {
            return;
        }

        if (Inventory.getCount(false, 1963) < 10)
        {
            return;
        }

        System.out.println(finished);
        if (finished)
        {
            return;
        }

        int npcId = 3647;
        WorldPoint location = new WorldPoint(2938, 3153, 0);

        DialogOption[] options = new DialogOption[]
                        {
                            DialogOption.NPC_CONTINUE,
                            DialogOption.CHAT_OPTION_ONE,
                            DialogOption.PLAYER_CONTINUE,
                            DialogOption.NPC_CONTINUE,

                            DialogOption.NPC_CONTINUE,
                            DialogOption.NPC_CONTINUE,
                            DialogOption.PLAYER_CONTINUE,
                            DialogOption.NPC_CONTINUE,
                            DialogOption.NPC_CONTINUE,
                            DialogOption.CHAT_OPTION_ONE
                        };

        talkToNpc(npcId, location, options);

        if (Widgets.get(231, 6) != null && Widgets.get(231, 6).getText().equals(decodedStrings[15]))
        {
            finished = true;
        }
    }

    private void takeGroundItem()
    {
        if (Inventory.contains(952))
        {
            return;
        }

        TileItem groundItem = TileItems.getNearest(952);

        if (groundItem != null)
        {
            groundItem.interact(decodedStrings[23]);
        }
        else
        {
            Walker.walkTo(new WorldPoint(3216, 3411, 1));
        }
    }

    private void talkToNpcOption1()
    {
        if (!Inventory.contains(952))
        {
            return;
        }

        int npcId = 3643;
        WorldPoint location = new WorldPoint(3053, 3253, 0);

        DialogOption[] options = new DialogOption[]
                        {
                            DialogOption.NPC_CONTINUE,
                            DialogOption.CHAT_OPTION_ONE,
                            DialogOption.PLAYER_CONTINUE,
                            DialogOption.NPC_CONTINUE,
                            DialogOption.PLAYER_CONTINUE,
                            DialogOption.NPC_CONTINUE,
                            DialogOption.PLAYER_CONTINUE,
                            DialogOption.NPC_CONTINUE,
                            DialogOption.NPC_CONTINUE,
                            DialogOption.CHAT_OPTION_ONE
                        };

        talkToNpc(npcId, location, options);
    }

    private void talkToNpcOption2()
    {
        if (!Inventory.contains(23071))
        {
            return;
        }

        int npcId = 8484;
        WorldPoint location = new WorldPoint(3054, 3246, 0);

        DialogOption[] options = new DialogOption[]
                        {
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

        talkToNpc(npcId, location, options);
    }

    private void talkToNpcWithOptions()
    {
        if (questStopped == false)
        {
            return;
        }

        if (!Inventory.contains(431))
        {
            return;
        }

        int npcId = 3643;
        WorldPoint location = new WorldPoint(3053, 3253, 0);

        DialogOption[] options = new DialogOption[]
                        {
                            DialogOption.NPC_CONTINUE,
                            DialogOption.CHAT_OPTION_ONE,
                            DialogOption.PLAYER_CONTINUE,
                            DialogOption.NPC_CONTINUE,
                            DialogOption.PLAYER_CONTINUE,
                            DialogOption.NPC_CONTINUE,
                            DialogOption.PLAYER_CONTINUE,
                            DialogOption.NPC_CONTINUE,
                            DialogOption.NPC_CONTINUE,
                            DialogOption.CHAT_OPTION_ONE
                        };

        talkToNpc(npcId, location, options);
    }

    private void handleDialogs()
    {
        if (!questStopped)
        {
            return;
        }

        if (Dialog.isOpen())
        {
            Dialog.continueSpace();

            if (Dialog.isViewingOptions())
            {
                Dialog.chooseOption(1);
            }

            return;
        }

        if (Inventory.contains(431))
        {
            return;
        }

        if (Players.getLocal().getWorldLocation().getRegionID() != 12082)
        {
            int npcId = 3648;
            WorldPoint location = new WorldPoint(2953, 3148, 0);

            DialogOption[] options = new DialogOption[]
                            {
                                DialogOption.NPC_CONTINUE,
                                DialogOption.CHAT_OPTION_ONE,
                                DialogOption.PLAYER_CONTINUE,
                                DialogOption.NPC_CONTINUE,
                                DialogOption.CHAT_OPTION_TWO,
                                DialogOption.PLAYER_CONTINUE,
                                DialogOption.NPC_CONTINUE,
                                DialogOption.CHAT_OPTION_ONE,
                                DialogOption.PLAYER_CONTINUE
                            };

            talkToNpc(npcId, location, options);

            return;
        }

        if (!Inventory.contains(1005) && !Equipment.contains(1005))
        {
            TileItem groundItem = TileItems.getNearest(7957);

            if (groundItem != null && Reachable.isInteractable(groundItem))
            {
                System.out.println(decodedStrings[2]);
                groundItem.interact(decodedStrings[3]);
            }
            else
            {
                Walker.walkTo(new WorldPoint(3016, 3228, 0));
            }

            return;
        }

        if (Equipment.contains(1005))
        {
            System.out.println(Equipment.contains(1005));
            System.out.println(decodedStrings[4]);
            TileObject target = TileObjects.getNearest(2071);

            if (target != null && Reachable.isInteractable(target))
            {
                target.interact(decodedStrings[5]);
            }
            else
            {
                Walker.walkTo(new WorldPoint(3010, 3207, 0));
            }
        }

        if (Inventory.contains(1005))
        {
            Inventory.getFirst(1005).interact(decodedStrings[6]);
        }
    }

    private void handleNpcWaiting()
    {
        // Move away while the attacking NPC is targeting the player
        if (!NPCs.getAll(value -> value.getId() == 3651 && value.getInteracting() == Players.getLocal()).isEmpty())
        {
            Walker.walkTo(new WorldPoint(2994, 3370, 0));

            return;
        }

        if (Players.getLocal().getWorldLocation().distanceTo(new WorldPoint(2999, 3383, 0)) > 0)
        {
            Walker.walkTo(new WorldPoint(2999, 3383, 0));
        }
        else
        {
            Inventory.getFirst(952).interact(decodedStrings[0]);
        }
    }

    private static String decryptXor(String string, String string2) {
        string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = string2.toCharArray();
        int n = 0;
        for (final char c : string.toCharArray()) {
            sb.append((char)(c ^ charArray[n % charArray.length]));
            n++;
        }
        return String.valueOf(sb);
    }

    private static String decryptDes(String string, String string2) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init("  ".length(), secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static String decryptDesEmptyKey(String string, String string2) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            instance.init("  ".length(), secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private void talkToNpc(int npcId, WorldPoint location, DialogOption... options) {
        if (Dialog.isOpen()) {
            Dialog.invokeDialog(options);
            return;
        }
        final NPC npc = NPCs.getNearest(npcId);
        if (npc == null || !Reachable.isInteractable(npc)) {
            System.out.println(PiratesTreasureTask.decodedStrings[25]);
            Walker.walkTo(location);

            return;
        }
        npc.interact(PiratesTreasureTask.decodedStrings[24]);
    }

    static {
        initStrings();
    }

    private static void initStrings() {
        PiratesTreasureTask.decodedStrings = new String[33];
        PiratesTreasureTask.decodedStrings[0] = decryptDes("", "");
        PiratesTreasureTask.decodedStrings[1] = decryptDes("", "");
        PiratesTreasureTask.decodedStrings[2] = decryptDesEmptyKey("", "");
        PiratesTreasureTask.decodedStrings[3] = decryptDes("", "");
        PiratesTreasureTask.decodedStrings[4] = decryptDesEmptyKey("", "");
        PiratesTreasureTask.decodedStrings[5] = decryptDesEmptyKey("", "");
        PiratesTreasureTask.decodedStrings[6] = decryptXor("", "");
        PiratesTreasureTask.decodedStrings[7] = decryptXor("", "");
        PiratesTreasureTask.decodedStrings[8] = decryptDes("", "");
        PiratesTreasureTask.decodedStrings[9] = decryptXor("", "");
        PiratesTreasureTask.decodedStrings[10] = decryptXor("",
                "");
        PiratesTreasureTask.decodedStrings[11] = decryptDesEmptyKey("", "");
        PiratesTreasureTask.decodedStrings[12] = decryptXor("", "");
        PiratesTreasureTask.decodedStrings[13] = decryptDes("", "");
        PiratesTreasureTask.decodedStrings[14] = decryptXor("", "");
        PiratesTreasureTask.decodedStrings[15] = decryptDes("",
                "");
        PiratesTreasureTask.decodedStrings[16] = decryptXor("", "");
        PiratesTreasureTask.decodedStrings[17] = decryptDes("", "");
        PiratesTreasureTask.decodedStrings[18] = decryptDes("", "");
        PiratesTreasureTask.decodedStrings[19] = decryptDes("", "");
        PiratesTreasureTask.decodedStrings[20] = decryptDes("", "");
        PiratesTreasureTask.decodedStrings[21] = decryptDesEmptyKey("", "");
        PiratesTreasureTask.decodedStrings[22] = decryptDesEmptyKey("", "");
        PiratesTreasureTask.decodedStrings[23] = decryptXor("", "");
        PiratesTreasureTask.decodedStrings[24] = decryptDes("", "");
        PiratesTreasureTask.decodedStrings[25] = decryptDesEmptyKey("", "");
        PiratesTreasureTask.decodedStrings[26] = decryptXor("", "");
        PiratesTreasureTask.decodedStrings[27] = decryptXor("", "");
        PiratesTreasureTask.decodedStrings[28] = decryptDes("", "");
        PiratesTreasureTask.decodedStrings[29] = decryptDes("", "");
        PiratesTreasureTask.decodedStrings[30] = decryptDesEmptyKey("", "");
        PiratesTreasureTask.decodedStrings[31] = decryptDes("", "");
        PiratesTreasureTask.decodedStrings[32] = decryptDesEmptyKey("", "");
    }
}
