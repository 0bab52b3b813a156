// Stand-in for the Arcturus emulator.
package com.eu.habbo.plugin.events.emulator;

public class EmulatorLoadedEvent {
}
