package cn.daltaro.zldkj.voice2textbaselibrary.core.event.main;

/**
 * Ask the file screen to create a new folder.
 */
public class AddNewFolderEvent {
}
