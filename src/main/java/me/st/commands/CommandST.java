/*
 * Handles the st command as a shared support-ticket counter. A non-op player names an online op to
 * raise a ticket, which increments the counter and notifies that op. Ops use left to read the
 * count and done to decrement it. The count lives only in this executor's memory and is shared
 * across all players. With no arguments, the sender sees a help list chosen by op status.
 */
package me.st.commands;

import me.fred50.st.SupportTicket;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandST implements CommandExecutor {

	public SupportTicket plugin;
	/**
	 * Open ticket count shared by every sender. It never drops below zero because done only
	 * decrements a positive count, and repeat requests from the same player each add one.
	 */
	int counter = 0;
	
	public String pre = "[ST] ";
	
	public CommandST(SupportTicket plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command,
			String commandLabel, String[] args) {
		String commandName = command.getName().toLowerCase();
		
		if(sender instanceof Player){
			Player player = (Player) sender;
			
			if(commandName.equals("st")){
				
				if(args.length==0){
					if(player.isOp()){
						player.sendMessage(ChatColor.WHITE + "----" + ChatColor.GOLD + "SupportTicket (Admin)" + ChatColor.WHITE + "----");
						player.sendMessage(ChatColor.GOLD + "/st left - Shows how many tickets there are left to be completed!");
						player.sendMessage(ChatColor.GOLD + "/st done - Finishes the support ticket request");
					} else if(!player.isOp()){
						player.sendMessage(ChatColor.WHITE + "----" + ChatColor.GOLD + "SupportTicket (Player)" + ChatColor.WHITE + "----");
						player.sendMessage(ChatColor.GOLD + "/st [Admins name]");
					}
				} 
				
				
				// One argument is both tried as an online player's name and, for ops, checked for
				// left and done, so an op typing left while a player of that name is online gets
				// both replies.
				if(args.length==1){
					// The lookup finds online players only.
					if(player.getServer().getPlayer(args[0]) != null){	
						Player targetPlayer = player.getServer().getPlayer(args[0]);	
						
						// Ops who name a player only get this refusal, since the non-op branch
						// below is skipped for them.
						if(sender.isOp()){
							sender.sendMessage(pre + "You can not send a ST, because you are OP!");
							}
						
						if(!player.isOp()){
							
							// Only an op target raises a ticket; for example, with the counter at
							// 2, the request makes it 3 and that op is told there are now 3.
							if(targetPlayer.isOp()){
								player.sendMessage(pre + ChatColor.GOLD + "Thank you! We will help you in just one moment!");	
							
								counter++;
								
								targetPlayer.sendMessage(ChatColor.GOLD + "You have a support ticket request from " + ChatColor.DARK_AQUA + sender.getName());
								targetPlayer.sendMessage(ChatColor.GOLD + "There are now " + counter + " support ticket requests to be completed!");
								targetPlayer.sendMessage(ChatColor.GOLD + "Remember to use /st done when done with their ticket!");
								
							} else if(!targetPlayer.isOp()){
								player.sendMessage(pre + ChatColor.RED + "That player is not op!");
							}			
						}
					}
						if(player.isOp()){
								if(args[0].equalsIgnoreCase("left")){
									
								// Wording follows the count: 0 gives the none message, 1 the
								// singular one, and 4 gives There are 4 support ticket requests
								// left to do.
								if(counter==0){
										player.sendMessage(pre + ChatColor.GOLD + "There are no support ticket requests!");
								} else if(counter==1){
									player.sendMessage(pre + ChatColor.GOLD + "There is now 1 support ticket request!");
								} else {
									 player.sendMessage(pre + ChatColor.GOLD + "There are " + counter + " support ticket requests left to do!");
								}
								}
								
								if(args[0].equalsIgnoreCase("done")){
									
									// Tickets are not tied to a requester, so any op's done closes
									// one from the shared count.
									if(counter<=0){
										player.sendMessage(pre + ChatColor.DARK_RED +"There are no support tickets to complete!");
									
									} else {
										
										
										// For example, 2 becomes 1, so the singular completed
										// message is sent.
										counter--;
										
										if(counter==0){
											player.sendMessage(pre + ChatColor.LIGHT_PURPLE + "Ticket Completed!" + " There are no support ticket requests!");
									
										} else if(counter==1){
											player.sendMessage(pre + ChatColor.LIGHT_PURPLE + "Ticket Completed!" + " There is now 1 support ticket request!");
										} else {
										
										player.sendMessage(pre + ChatColor.LIGHT_PURPLE + "Ticket Completed! There are " + counter + " left to do");
										
										}
									}
								}
					
					
						} 
						}
					}
			// Player senders get true, so Bukkit shows no usage text after the command.
			// Console senders get true with no action.
			return true;
		}
		return true;
		
	}
		}
