/*
 * Declares a fragment that adds nothing to what it inherits from MessagesListFragment.
 */
package com.dallevex.allibert.messages.fragment

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 */
class MessagesDialogFragment : MessagesListFragment() {

}
