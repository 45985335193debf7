/*
 * Runs the compiled plug-in end to end through StandInServer and checks its exact output. Each
 * test types command lines into standard input, captures standard output, and compares the text
 * with colour codes written as section signs. Lines that start with "[Name]" were sent to that
 * player, and the other lines went to the console. State such as stored messages carries from one
 * typed line to the next within a single run.
 */
package io.github.teldaro.papermessage;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.plugin.java.StandInServer;
import org.junit.Test;

public class PaperMessageTest {
	
	// Types the lines at the stand-in server, which loads the plug-in by its plugin.yml.
	private String run(String... lines) throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes(StandardCharsets.UTF_8)));
		// This must happen before main, because the server wraps System.out in a UTF-8 stream when
		// it is constructed, so its output lands in out and survives the UTF-8 decode below.
		System.setOut(new PrintStream(out));
		try {
			// The plug-in classes and plugin.yml must already be built in target/classes; no
			// "stop" line is sent, so the server returns when the input runs out.
			StandInServer.main(new String[] { "target/classes" });
		}
		finally {
			System.setOut(console);
		}
		return out.toString(StandardCharsets.UTF_8);
	}
	
	@Test
	public void bannerHelpAndUnknownSubcommand() throws Exception {
		// "pm" prints the one-line banner and "pm foo" prints one error line, so of the 7 lines
		// the help output fills indexes 1 to 5.
		String[] lines = this.run("pm", "pm help", "pm foo").split("\n");
		assertEquals("§aPaperMessage 1.4.5 §r§7|§r§a By plugindev §r§7|§r§a Do /pm help to see commands.", lines[0]);
		assertEquals("§a§l>§r /pm help - Displays this message.", lines[5]);
		assertEquals("§cInvalid command. Do /pm help to see commands.", lines[6]);
		assertEquals(7, lines.length);
	}
	
	@Test
	public void addJoinsWordsAndTellsSlot() throws Exception {
		// Words after "add" are joined with spaces and "&" codes become section signs, so "&aHello
		// &lbig world" is stored as "§aHello §lbig world"; the echo wraps it in §r ... §r§a.
		assertEquals("""
			§aAssigned message "§r§aHello §lbig world§r§a" to slot 1.
			§aAssigned message "§rtwo§r§a" to slot 2.
			§cUsage: /pm add <message>
			""", this.run("pm add &aHello &lbig world", "pm add two", "pm add"));
	}
	
	@Test
	public void listNumbersFromOne() throws Exception {
		assertEquals("""
			§aThere are no messages to list.
			§aAssigned message "§rone§r§a" to slot 1.
			§aAssigned message "§rtwo§r§a" to slot 2.
			§aPaperMessage §r§7|§r§a Assigned Messages
			§a§l1>§r one
			§a§l2>§r two
			""", this.run("pm list", "pm add one", "pm add two", "pm list"));
	}
	
	@Test
	public void removeBySlotOrAllAndItsErrors() throws Exception {
		// The first "remove 2" sees one message and asks for slot 1; later 0 is out of range, "x"
		// is not an integer and two arguments give usage; removing slot 1 moves "two" up to slot
		// 1.
		assertEquals("""
			§cThere are no messages to remove!
			§aAssigned message "§rone§r§a" to slot 1.
			§cPlease select message 1!
			§aAssigned message "§rtwo§r§a" to slot 2.
			§cUse a number between 1 and 2!
			§cPlease enter an integer!
			§cUsage: /pm remove <int> [all]
			§aRemoved message from slot 1.
			§aPaperMessage §r§7|§r§a Assigned Messages
			§a§l1>§r two
			§aSuccessfully reset the list.
			§aThere are no messages to list.
			""", this.run("pm remove 1", "pm add one", "pm remove 2", "pm add two", "pm remove 0", "pm remove x",
				"pm remove 1 2", "pm remove 1", "pm list", "pm remove all", "pm list"));
	}
	
	@Test
	public void rightClickWithPaperShowsOwnMessagesInTurn() throws Exception {
		// The console's message never appears for Alex. Clicks made before he holds paper and left
		// clicks print nothing. Right clicks on air or on a block step through his messages in
		// order and wrap back to the first. Each message is shown without a prefix, so "§aone"
		// keeps its own colour.
		assertEquals("""
			§aAssigned message "§rconsole§r§a" to slot 1.
			[Alex] §aAssigned message "§r§aone§r§a" to slot 1.
			[Alex] §aAssigned message "§rtwo§r§a" to slot 2.
			[Alex] §aone
			[Alex] two
			[Alex] §aone
			[Alex] §aRemoved message from slot 1.
			[Alex] two
			""", this.run("join Alex", "pm add console", "as Alex pm add &aone", "as Alex pm add two",
				"click Alex RIGHT_CLICK_AIR", "hold Alex PAPER", "click Alex RIGHT_CLICK_AIR", "click Alex LEFT_CLICK_AIR",
				"click Alex RIGHT_CLICK_BLOCK", "click Alex LEFT_CLICK_BLOCK", "click Alex RIGHT_CLICK_AIR",
				"as Alex pm remove 1", "click Alex RIGHT_CLICK_AIR"));
	}
	
	@Test
	public void playerOnlineBeforeReloadCanUsePaper() throws Exception {
		// Alex's login event reaches only the plug-in instance that "reload" replaces, yet the new
		// instance still serves him.
		assertEquals("""
			[Alex] §aAssigned message "§rhi§r§a" to slot 1.
			[Alex] hi
			""", this.run("join Alex", "reload", "hold Alex PAPER", "as Alex pm add hi", "click Alex RIGHT_CLICK_AIR"));
	}
}
