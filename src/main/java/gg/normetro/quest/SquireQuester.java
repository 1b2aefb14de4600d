package gg.normetro.quest;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.quest.overlay.QuesterInfoBox;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.ConfigButtonClicked;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.events.MenuActionProcessed;
import net.unethicalite.api.items.Equipment;

import quest.restlessghost.TutorialIslandTask;
import quest.restlessghost.CooksAssistantTask;
import quest.restlessghost.RestlessGhostTask;
import quest.restlessghost.RuneMysteriesTask;
import quest.restlessghost.MembersUpgradeTask;
import quest.restlessghost.SheepShearerTask;
import quest.restlessghost.MisthalinMysteryTask;
import quest.restlessghost.PrinceAliRescueTask;
import quest.restlessghost.XMarksTheSpotTask;
import quest.restlessghost.PiratesTreasureTask;
import quest.restlessghost.RomeoAndJulietTask;
import quest.restlessghost.ImpCatcherTask;
import quest.restlessghost.CompleteWitchsPotion;
import quest.restlessghost.ClientOfKourendTask;
import quest.restlessghost.DwarfCannonQuest;
import quest.restlessghost.NaturalHistoryQuizTask;
import quest.restlessghost.CollectItemsTask;
import quest.restlessghost.StartQuestTask;

@PluginDescriptor(
		name = "Squire Quester",
		enabledByDefault = false
)
public class SquireQuester extends SquirePlugin
{
	@Inject
	private QuesterInfoBox infoBox;

	@Inject
	private EventBus eventBus;

	@Inject
	private ConfigManager configManager;

	@Getter
	private @Setter String trader;

	@Getter
	private @Setter boolean chatTriggered;

	@Inject
	private OverlayManager overlayManager;

	@Override
	protected Class<?>[] tasks()
	{
		return new Class[]
		{
				TutorialIslandTask.class,
				CooksAssistantTask.class,
				RestlessGhostTask.class,
				RuneMysteriesTask.class,
				MembersUpgradeTask.class,
				SheepShearerTask.class,
				MisthalinMysteryTask.class,
				PrinceAliRescueTask.class,
				XMarksTheSpotTask.class,
				PiratesTreasureTask.class,
				RomeoAndJulietTask.class,
				ImpCatcherTask.class,
				CompleteWitchsPotion.class,
				ClientOfKourendTask.class,
				DwarfCannonQuest.class,
				NaturalHistoryQuizTask.class,
				CollectItemsTask.class,
				StartQuestTask.class
		};
	}

	@Subscribe
	public void onMenuActionProcessed(MenuActionProcessed menuActionProcessed)
	{
		System.out.println(menuActionProcessed);
	}

	@Subscribe
	public void onConfigButtonClicked(ConfigButtonClicked event)
	{
		if (!event.getGroup().equals(stringTable[intTable[1]])) return;

		String replacement = stringTable[intTable[3]];
		String key = event.getKey().replace(stringTable[intTable[2]], replacement);

		// Stores the ids of all equipped items, comma-separated, under the derived config key
		String value = Equipment.getAll().stream().map(item -> item.getId() + "").collect(Collectors.joining(","));

		configManager.setConfiguration(event.getGroup(), key, value);
	}

	@Subscribe
	public void onChatMessage(ChatMessage event)
	{
		if (event.getMessage().contains(stringTable[intTable[4]]))
			chatTriggered = true;
	}

	@Override
	protected void onStart()
	{
		overlayManager.add(infoBox);
		trader = null;
	}

	@Override
	protected void onStop()
	{
		overlayManager.remove(infoBox);
	}

	@Provides
	SquireQuesterConfig provideConfig(ConfigManager configManager)
	{
		return configManager.getConfig(SquireQuesterConfig.class);
	}

	private static int[] intTable;
	private static String[] stringTable;
	private static void initIntTable()
	{
		intTable = new int[17];
		intTable[0] = 16;
		intTable[1] = 0;
		intTable[2] = 1;
		intTable[3] = 2;
		intTable[4] = 3;
		intTable[5] = 4;
		intTable[6] = 5;
		intTable[7] = 6;
		intTable[8] = 7;
		intTable[9] = 8;
		intTable[10] = 9;
		intTable[11] = 10;
		intTable[12] = 11;
		intTable[13] = 12;
		intTable[14] = 13;
		intTable[15] = 14;
		intTable[16] = 15;
	}

	private static String xorDecode(String strEncoded, String key)
	{
		byte[] decodedBytes = Base64.getDecoder().decode(strEncoded.getBytes(StandardCharsets.UTF_8));
		strEncoded = new String(decodedBytes, StandardCharsets.UTF_8);
		StringBuilder decrypted = new StringBuilder();
		char[] keyArr = key.toCharArray();
		int k = 0;
		for (char curChar : strEncoded.toCharArray())
		{
			decrypted.append((char) (curChar ^ keyArr[(k++) % keyArr.length]));
			"".length();
		}
		return String.valueOf(decrypted);
	}

	private static String decryptDes(String encryptedPacket, String token)
	{
		try
		{
			SecretKeySpec key = new SecretKeySpec(Arrays.copyOf((MessageDigest.getInstance("")).digest(token.getBytes(StandardCharsets.UTF_8)), intTable[9]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, key);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedPacket.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	private static void initStringTable()
	{
		stringTable = new String[intTable[5]];
		stringTable[intTable[1]] = xorDecode("", "");
		stringTable[intTable[2]] = xorDecode("", "");
		stringTable[intTable[3]] = decryptDes("", "");
		stringTable[intTable[4]] = xorDecode("", "");
	}

	private static void initStructures()
	{
		initIntTable();
		initStringTable();
	}

	static
	{
		initStructures();
	}

}
