package quest.restlessghost;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.quest.SquireQuester;
import gg.normetro.quest.SquireQuesterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.events.ChatMessage;
import net.runelite.api.util.Text;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Game;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.items.Trade;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Upgrading to members", register = true)
public class MembersUpgradeTask extends Task {
   private final SquireQuester quester;
   private final SquireQuesterConfig config;
   private final ConfigManager configManager;

   @Subscribe
   public void onChatMessage(ChatMessage e) {
      String message = e.getMessage();
      if (message.contains(xorDecode("", ""))) {
         String playername = message.split(xorDecode("", ""))[0];
         this.quester.setTrader(Text.sanitize(playername));
      }

      if (message.contains(decryptAes("", ""))) {
         this.quester.setTrader(null);
      }

   }

   public boolean run() {
      if (!this.config.bond()) {
         return false;
      } else {
         int completion = Vars.getVarp(281);
         int transfer = Vars.getVarp(1780);
         if (transfer >= 1) {
            System.out.println(transfer);
            this.configManager.setConfiguration(decryptAes("", ""), decryptDes("", ""), false);
            return false;
         } else if (completion < 5) {
            return false;
         } else {
            if (!Trade.isOpen()) {
               if (!Inventory.contains(13192) && this.quester.getTrader() != null && Players.getNearest(this.quester.getTrader()) != null) {
                  System.out.println(decryptDes("", ""));
                  Players.getNearest(this.quester.getTrader()).interact(decryptDes("", ""));
               }
            }

            if (Trade.isFirstScreenOpen()) {
               Trade.acceptFirstScreen();
            }

            if (Trade.isSecondScreenOpen()) {
               Trade.acceptSecondScreen();
            }

            if (Widgets.get(229, 1) != null && Widgets.get(229, 1).getText().equals(xorDecode("", ""))) {
               Game.logout();
            }

            if (Widgets.get(66, 7) != null) {
               if (Widgets.get(66, 24, 10) != null && Widgets.get(66, 24, 10).getText().equals(decryptDes("", ""))) {
                  Widgets.get(66, 7).interact(decryptDes("", ""));
               }

               if (Widgets.get(66, 24, 10) != null && Widgets.get(66, 24, 10).getText().equals(decryptAes("", ""))) {
                  Widgets.get(66, 24).interact(xorDecode("", ""));
               }
            } else if (Inventory.contains(13192)) {
               Inventory.getFirst(13192).interact(decryptAes("", ""));
            }

            return true;
         }
      }
   }

   private static String decryptDes(String ciphertext, String key) {
      try {
         SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(Cipher.DECRYPT_MODE, secretKey);
         return new String(cipher.doFinal(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception ex) {
         ex.printStackTrace();
         return null;
      }
   }

   private static String decryptAes(String ciphertext, String key) {
      try {
         SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
         Cipher cipher = Cipher.getInstance("");
         cipher.init(Cipher.DECRYPT_MODE, secretKey);
         return new String(cipher.doFinal(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception ex) {
         ex.printStackTrace();
         return null;
      }
   }

   @Inject
   public MembersUpgradeTask(SquireQuesterConfig config, SquireQuester quester, ConfigManager configManager) {
      this.config = config;
      this.quester = quester;
      this.configManager = configManager;
   }

   private static String xorDecode(String text, String key) {
      text = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder result = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = 0;
      char[] textChars = text.toCharArray();
      int length = textChars.length;

      for(int i = 0; i < length; ++i) {
         char c = textChars[i];
         result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
         ++keyIndex;
      }

      return String.valueOf(result);
   }
}
