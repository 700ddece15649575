// The debug script (MxHtmlUtil.JS_MxDebug).

// Adds a line to the page's debug output, a box made at the end of the body on first use.
function MxHtmlDebug(sz)
{
    var o = document.getElementById('MxHtmlDebugOutput');
    if (o == null)
    {
        o = document.createElement('pre');
        o.id = 'MxHtmlDebugOutput';
        o.className = 'MxHtmlDebug';
        document.body.appendChild(o);
    }
    o.appendChild(document.createTextNode(sz + '\n'));
}
