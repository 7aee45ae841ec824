package evvenia

/**
 * "Allow" in the merge editor's music permission dialog, under the name the editor gives it: the first
 * commit's EvveNiaInvoker, which asks for the permissions reading music needs (request 1).
 */
typealias MusicPermissionCallback = app.evvenia.EvveNiaInvoker
