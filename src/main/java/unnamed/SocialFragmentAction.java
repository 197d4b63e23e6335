/*
 * Deferred action on a SocialFragment, chosen by type and applied to one string argument: toggle
 * or remove a note tag, toggle a selected member, open a profile page, or hide or reload the page.
 * Tag changes save the note draft and rebuild the note list, while member toggles rebuild only the
 * member list.
 */
package unnamed;

import co.torvivia.tindroid.SocialFragment;

public final class SocialFragmentAction implements Runnable {
    /**
     * 0 toggles a tag, 1 removes one, 2 toggles a member, 3 opens a profile, and any other value
     * hides or reloads.
     */
    public final int type;
    public final SocialFragment fragment;
    public final String argument;

    public SocialFragmentAction(SocialFragment fragment, String argument, int type) {
        this.type = type;
        this.fragment = fragment;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                // Removal is checked first, so a tag can still be removed when the list already
                // holds 30.
                if (fragment.noteTags.contains(argument)) {
                    fragment.noteTags.remove(argument);
                } else if (fragment.noteTags.size() >= 30) {
                    DialogBuilder dialog = fragment.dialogBuilder();
                    dialog.params.message = "每位朋友最多设置30个标签";
                    dialog.setPositiveButton("知道了", null);
                    dialog.show();
                    break;
                } else {
                    fragment.noteTags.add(argument);
                }

                fragment.saveNoteDraft();
                fragment.buildNoteList(fragment.tagList);
                break;
            case 1:
                // Removing a tag that is not present still saves the draft and rebuilds the list.
                fragment.noteTags.remove(argument);
                fragment.saveNoteDraft();
                fragment.buildNoteList(fragment.tagList);
                break;
            case 2:
                if (fragment.selectedMembers.contains(argument)) {
                    fragment.selectedMembers.remove(argument);
                } else {
                    fragment.selectedMembers.add(argument);
                }

                fragment.buildMemberList();
                break;
            case 3:
                fragment.openSocialPage("profile", argument);
                break;
            default:
                // Only the exact string hide pops the back stack; any other argument reloads.
                if (argument.equals("hide")) {
                    fragment.getParentFragmentManager().popBackStack();
                } else {
                    fragment.reload();
                }
                break;
        }
    }
}
