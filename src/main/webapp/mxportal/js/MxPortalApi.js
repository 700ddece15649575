// The portal's script API, for the portal page (MxPortalFrames.jsp) and for the pages shown in its
// workspace frame, however deep in frames they are.

// The portal page: the nearest of this window and its parents that declares MxPortalHelpTopic; null
// for a page shown outside the portal.
function MxPortalGetPortal()
{
    for (var w = window; ; w = w.parent) {
        if (typeof w.MxPortalHelpTopic == "string")
            return w;
        if (w == w.parent)
            return null;
    }
}

// Sets the help topic that the portal's Help opens while the calling page is shown.
function MxPortalWorkspaceSetHelpTopic(topic)
{
    var portal = MxPortalGetPortal();
    if (portal)
        portal.MxPortalHelpTopic = topic;
}

// The portal's Help: opens the help mapper for the topic set, in a window of its own.
function MxPortalShowHelp()
{
    window.open("/mxportal/MxHelpMapper.jsp?topic=" + encodeURIComponent(MxPortalHelpTopic), "MxPortalHelp");
}
