// The table script, linked by MxTableView.dumpHeadContent. A table sits in a wrapper (id of the
// table + 'Wrapper') that carries the URL handler and the model's version.

// Table id -> true while its selection boxes are disabled; kept across in-place redraws.
var MxTableDisabled = {};

// Table id -> name of the function called with the table id after each auto update.
var MxTableOnAutoUpdate = {};

// Sends a controller message for the table to its URL handler. A non-blank answer is the table
// in its wrapper, which takes the place of the old one (keeping its height and disabled state);
// then fnDone, if given, runs.
function MxTableSend(szId, szMsg, szArg, fnDone)
{
    var r = new XMLHttpRequest();
    r.open('GET', document.getElementById(szId + 'Wrapper').getAttribute('data-url') + '?mxTable='
        + encodeURIComponent(szId) + '&mxMsg=' + szMsg + '&mxArg=' + encodeURIComponent(szArg), true);
    r.onreadystatechange = function ()
    {
        if (r.readyState != 4 || r.status != 200 || !/\S/.test(r.responseText))
            return;
        var szHeight = document.getElementById(szId).parentNode.style.height;
        var o = document.createElement('div');
        o.innerHTML = r.responseText;
        var oWrapper = document.getElementById(szId + 'Wrapper');
        oWrapper.parentNode.replaceChild(o.getElementsByTagName('div')[0], oWrapper);
        document.getElementById(szId).parentNode.style.height = szHeight;
        MxTableSetSelectionsDisabled(szId, MxTableDisabled[szId] == true);
        if (fnDone)
            fnDone();
    };
    r.send(null);
}

// Sets the height of the table's scrolling area, in pixels.
function MxTableSetHeight(szId, nHeight)
{
    document.getElementById(szId).parentNode.style.height = nHeight + 'px';
}

// Fetches the table again and puts it in place.
function MxTableRefreshInPlace(szId)
{
    MxTableSend(szId, 'refresh', '');
}

// True when the table has no rows below its headings.
function MxTableIsEmpty(szId)
{
    return document.getElementById(szId).rows.length <= 1;
}

// Starts the timer that checks every two seconds whether the table's model has changed.
function MxTableStartUpdateTimer(szId, szOnAutoUpdate)
{
    MxTableOnAutoUpdate[szId] = szOnAutoUpdate;
    setInterval(function () { MxTableKickUpdateTimer(szId); }, 2000);
}

// Runs a tick of the update timer now: the table comes back only when the model has changed
// since the version the page holds, and then the page's update function is called.
function MxTableKickUpdateTimer(szId)
{
    MxTableSend(szId, 'update', document.getElementById(szId + 'Wrapper').getAttribute('data-version'),
        function ()
        {
            var f = window[MxTableOnAutoUpdate[szId]];
            if (f)
                f(szId);
        });
}

// Greys the selection boxes; bClear also empties the selection (the table comes back unticked).
function MxTableDisableSelections(szId, bClear)
{
    MxTableDisabled[szId] = true;
    MxTableSetSelectionsDisabled(szId, true);
    if (bClear)
        MxTableSend(szId, 'clear', '');
}

function MxTableEnableSelections(szId)
{
    MxTableDisabled[szId] = false;
    MxTableSetSelectionsDisabled(szId, false);
}

function MxTableSetSelectionsDisabled(szId, bDisabled)
{
    var a = document.getElementById(szId).getElementsByTagName('input');
    for (var i = 0; i < a.length; i++)
        a[i].disabled = bDisabled;
}
