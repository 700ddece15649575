// The console's core script, linked by MxHtmlUtil.dumpHeadEnd.

// Loads a URL into the hidden frame that MxHtmlUtil.dumpBodyEnd writes, so a command runs on the
// server without leaving the page.
function MxIframeLoad(szUrl)
{
    document.getElementById('MxHtmlIframe').src = szUrl;
}
