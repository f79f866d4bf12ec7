package app.export;

import app.voicetext.view.SwitchTextContract;

/**
 * The view of a screen that shows a transcript and exports it (TXT, Word, PDF, SRT): the view that
 * app.voicetext.AudioFilePresenter drives, under the name the live transcript detail screen uses.
 */
public interface ExportView {

    interface ExportViewCallback extends SwitchTextContract.PlayerViewListener {
    }
}
