package gg.normetro.quest.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.quest.SquireQuester;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;

public class QuesterInfoBox extends OverlayPanel
{
	private final TaskManager taskManager;

	@Inject
	public QuesterInfoBox(SquireQuester plugin)
	{
		taskManager = plugin.getManager();
		setPosition(OverlayPosition.TOP_LEFT);
	}

	private static int[] intTable;
	private static String[] stringTable;
	private static void initIntTable()
	{
		intTable = new int[6];
		intTable[0] = 0;
		intTable[1] = 1;
		intTable[2] = 2;
		intTable[3] = 3;
		intTable[4] = 258;
		intTable[5] = 4;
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
			SecretKeySpec key = new SecretKeySpec((MessageDigest.getInstance("")).digest(token.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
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
		stringTable[intTable[0]] = decryptDes("", "");
		stringTable[intTable[1]] = xorDecode("", "");
		stringTable[intTable[2]] = xorDecode("", "");
		stringTable[intTable[3]] = decryptDes("", "");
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

	@Override
	public Dimension render(Graphics2D graphics)
	{
		panelComponent.getChildren().add(TitleComponent.builder()
				.color(ColorScheme.BRAND_ORANGE)
				.text(stringTable[intTable[0]])
				.build());
		"".length();

		panelComponent.getChildren().add(LineComponent.builder()
				.left(stringTable[intTable[1]])
				.right(stringTable[intTable[2]])
				.build());
		"".length();

		panelComponent.getChildren().add(LineComponent.builder()
				.left(stringTable[intTable[3]])
				.right(taskManager.getCurrentTask())
				.build());
		"".length();

		panelComponent.setPreferredSize(new Dimension(intTable[4], intTable[0]));
		return super.render(graphics);
	}
}
