package com.tormetia.leader.start;

/** The main app's start command (README): StartScreen run against this module's manifest and resources. */
public class StartMainApp extends StartScreen {
}
