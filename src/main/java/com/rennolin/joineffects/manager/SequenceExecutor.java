package com.rennolin.joineffects.manager;

import com.rennolin.joineffects.JoinEffectsPlugin;
import com.rennolin.joineffects.api.effect.Effect;
import com.rennolin.joineffects.api.effect.EffectAction;

import java.util.List;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Plays a sequence where each line is either "delay:<ticks>" or an action id; lines up to a delay
 * run together and the rest resume after it.
 */
public class SequenceExecutor {

    private final JoinEffectsPlugin plugin;

    public SequenceExecutor(JoinEffectsPlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * Uruchamia wykonywanie sekwencji akcji dla danego gracza i efektu.
     * @param player Gracz, dla którego uruchamiany jest efekt.
     * @param effect Efekt, który ma zostać wykonany.
     */
    public void playEffect(Player player, Effect effect) {
        // The Effect object is kept for the whole run, so a reload during the sequence does not
        // change it.
        List<String> sequence = effect.getSequence();
        // A file without a sequence key yields an empty list and ends here.
        if (sequence == null || sequence.isEmpty()) {
            return; // Nie ma co wykonywać
        }

        // Sekwencja przetwarzana jest w asynchronicznym BukkitRunnable
        new BukkitRunnable() {
            // Index of the next line; it is advanced before the line is handled, so a delay
            // resumes at the line after it.
            int index = 0;

            @Override
            public void run() {
                // Jeśli gracz wyszedł zanim sekwencja się skończyła, anuluj ją
                if (!player.isOnline()) {
                    this.cancel();
                    return;
                }

                // Pętla wykona się w jednym ticku, chyba że napotka komendę 'delay'
                while (index < sequence.size()) {
                    String actionLine = sequence.get(index);
                    index++;

                    // Obsługa opóźnień
                    if (actionLine.toLowerCase().startsWith("delay:")) {
                        // "delay:40" waits 40 ticks; a missing value or one that is not a plain
                        // integer, such as "delay: 40", is skipped without waiting.
                        try {
                            // Wyciągnij liczbę ticków z opóźnienia
                            long delayTicks = Long.parseLong(actionLine.split(":")[1]);
                            
                            // Zaplanuj kontynuację sekwencji w głównym wątku po opóźnieniu
                            new BukkitRunnable() {
                                @Override
                                public void run() {
                                    // Ponownie sprawdzamy, czy gracz jest online przed kontynuacją
                                    if (player.isOnline()) {
                                        // index already points past the delay line, so the
                                        // following line runs next.
                                        continueSequence(player, effect, index);
                                    }
                                }
                            }.runTaskLater(plugin, delayTicks);
                            
                            this.cancel(); // Zatrzymaj ten runnable, reszta sekwencji zostanie obsłużona przez ten zaplanowany
                            return; // Wyjdź z metody run(), aby wstrzymać wykonywanie sekwencji
                            
                        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                            // Kontynuuj z następnym krokiem, ignorując błąd
                            continue;
                        }
                    }

                    // Wykonaj zwykłą akcję
                    executeAction(player, actionLine, effect);
                }

                // Jeśli pętla while zakończy się normalnie, oznacza to, że sekwencja dobiegła końca
                this.cancel();
            }
        }.runTaskAsynchronously(plugin);
    }

    // Metoda pomocnicza, która kontynuuje sekwencję od danego indeksu
    private void continueSequence(Player p, Effect e, int startIndex) {
        // To jest skopiowana część logiki z `run()`, ale startująca od innego indeksu
        List<String> seq = e.getSequence();
        
        // Same loop as in playEffect, starting at startIndex; each further delay schedules another
        // continuation from its own position.
        new BukkitRunnable() {
            // A field because the runnable advances it; the parameter stays fixed.
            int localIndex = startIndex;
            @Override
            public void run() {
                if (!p.isOnline()) {
                    this.cancel();
                    return;
                }

                while (localIndex < seq.size()) {
                   String actLine = seq.get(localIndex);
                   localIndex++;
                   
                   // To jest ten sam kod co w głównej metodzie
                   if (actLine.toLowerCase().startsWith("delay:")) {
                        try {
                            long delay = Long.parseLong(actLine.split(":")[1]);
                            new BukkitRunnable() {
                                @Override
                                public void run() {
                                    // localIndex is already past this delay line, so the next
                                    // continuation starts at the following line.
                                    if(p.isOnline()) continueSequence(p, e, localIndex);
                                }
                            }.runTaskLater(plugin, delay);
                            this.cancel();
                            return;
                        } catch (NumberFormatException | ArrayIndexOutOfBoundsException ex) {
                            // An unparseable delay line is skipped without waiting.
                            continue;
                        }
                   }
                   executeAction(p, actLine, e);
                }
                this.cancel();
            }
        }.runTaskAsynchronously(plugin);
    }

    /**
     * Wykonuje pojedynczą akcję (np. TITLE, SOUND) w głównym wątku serwera.
     * @param player Gracz.
     * @param actionId ID akcji.
     * @param effect Efekt, z którego pochodzi akcja.
     */
    private void executeAction(Player player, String actionId, Effect effect) {
        // The whole line is the action id, so a line with extra text after the id matches no
        // action.
        EffectAction action = plugin.getActionManager().getAction(actionId);
        if (action != null) {
            // Settings come from the section named by the lower-cased line, e.g. "TITLE" reads
            // "title:"; without that section the action is skipped even if it exists.
            ConfigurationSection config = effect.getConfig().getConfigurationSection(actionId.toLowerCase());
            if (config != null) {
                // Akcja wykonywana jest w głównym wątku serwera
                new BukkitRunnable() {
                    @Override
                    public void run() {
                        action.execute(player, config);
                    }
                }.runTask(plugin);
            }
        }
    }
}
